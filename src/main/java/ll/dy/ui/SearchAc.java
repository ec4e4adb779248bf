/*
 * Runs a keyword video search screen with three parts: a history tag list stored in SearchTagDao,
 * a hot-word tag list passed in through the intent, and a paged result list inside a
 * SmartRefreshLayout. Every search path sets tagName and calls autoRefresh. That reaches
 * onRefresh, which resets page_index to 1 and calls getVideoListType; onLoadMore makes the same
 * call with the current page_index, and each successful reply advances it. When the home config
 * turns search verification on, each request carries a code and uuid, taken from SpUtil or from a
 * SliderCaptchaDialog, and a wrong-code reply reopens the dialog. A 404 or parameter-error reply
 * refetches and decrypts the box config once through updateBox, which then repeats the search.
 */
package ll.dy.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.callback.ISuccess;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zzhoujay.richtext.ext.MD5;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cc.fenvatec.adapter.cms.CmsNewVideoAdapterNewOther;
import ads.AdProviderHolder;
import app.App;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import cc.fenvatec.bean.SearchTag;
import ll.dy.bean.cms.BoxBean;
import ll.dy.bean.cms.CmsSearchListBean;
import ll.dy.bean.cms.StartupBean;
import ll.dy.bean.cms.VodBean;
import ll.dy.dao.SearchTagDao;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.dialog.AdPromptDialog;
import ll.dy.ui.dialog.SliderCaptchaDialog;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;
import ll.dy.ui.video.ui.TikTokActivity;
import ll.dy.util.AdTimeUtil;
import ll.dy.util.ConfigUtil;
import ll.dy.util.CryptoUtil;
import ll.dy.util.DeviceUtil;
import ll.dy.util.KeyUtil;
import ll.dy.util.KeyboardUtil;
import ll.dy.util.SpUtil;

/**
 * Acts as both the pull-to-refresh and the load-more listener; initAdapter registers it for both
 * on smartRefreshLayout.
 */
public class SearchAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.info_smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with videoAdapter. getVideoListType clears it for page 1 and appends
     * later pages, and item clicks index into it by adapter position.
     */
    List<VodBean> videoDeailBeans = new ArrayList<>();
    CmsNewVideoAdapterNewOther videoAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    @BindView(R.id.tb_layout)
    TabLayout tbLayout;
    int page_size = 20;
    int load_size = 20;
    /**
     * Page number sent as "page". It starts at 0, but onRefresh sets it to 1 before the first
     * request, and each successful reply increments it. The callbacks also compare it with 1 to
     * choose between finishing a refresh and finishing a load-more.
     */
    int page_index = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tagfl)
    TagFlowLayout tagfl;
    @BindView(R.id.ed_select)
    EditText edSelect;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_history_tag)
    LinearLayout ll_history_tag;
    @BindView(R.id.im_del)
    ImageView imDel;
    /**
     * History keywords shown in tagfl. setHrs and getActivityMsgEvent fill it from SearchTagDao,
     * and searchData appends to it without a duplicate check.
     */
    List<String> datas = new ArrayList<>();
    TagAdapter<String> adapter;
    @BindView(R.id.im_del_ed)
    ImageView im_del_ed;
    /**
     * Default keyword from the intent extra "name". setHrs shows it as the field hint, and
     * searchData falls back to the hint when the field is blank.
     */
    String name;
    /**
     * Hot words from the intent extra "strList"; initHotSearch builds its tags from this list and
     * indexes into it on tag clicks.
     */
    private List<String> strList;
    @BindView(R.id.search_tagfl)
    TagFlowLayout search_tagfl;
    private TagAdapter<String> strListAdapter;
    /**
     * Ad slots; initData hides each one when its ad flag in the ad config is off.
     */
    @BindView(R.id.av_native_ad)
    FrameLayout av_native_ad;
    /**
     * Keyword sent as "keywords" by getVideoListType. It is set only before each autoRefresh, so
     * load-more pages keep using the last searched keyword even if the field has changed since.
     */
    String tagName;
    @BindView(R.id.av_native_ad_information)
    FrameLayout av_native_ad_information;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Copied from the home config in initData. When true, searches need a code and uuid and send
     * them as "code" and "key".
     */
    boolean app_search_verify;
    /**
     * Captcha pair sent with verified searches. It is loaded from the SpUtil keys "uuid" and
     * "et_verify_code" before a search, or replaced by the values a SliderCaptchaDialog returns.
     */
    private String uuid;
    private String code;
    private boolean reset;


    @Override
    protected void initSubViews() {
        initImmersionBar();
    }

    /**
     * Wires the result list to videoDeailBeans and registers this activity for refresh and
     * load-more. It must run before any search, because autoRefresh ends in onRefresh.
     */
    private void initAdapter() {
        videoAdapter = new CmsNewVideoAdapterNewOther(videoDeailBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //添加Adapter
        recyclerView.setAdapter(videoAdapter);
        //增加onItemClickListener监听事件
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //列表点击事件
                VodBean vod = videoDeailBeans.get(position);
                // Picks the player from the home config. A null or -1 system type id, or a type id
                // that differs from the item's, opens PlayerActivityJavaPip. Only an item whose
                // type id matches opens TikTokActivity, with the id as a string and 0.
                Integer system_type_id = App.getHomeConfig().getConfig().getSystem_type_id();
                if (system_type_id == null || system_type_id == -1){
                    PlayerActivityJavaPip.start(SearchAc.this, vod.getVod_id(), vod.getVodName(), false);
                }else if (system_type_id == vod.getType_id()){
                    TikTokActivity.start(SearchAc.this,""+vod.getVod_id(),0);
                }else {
                    PlayerActivityJavaPip.start(SearchAc.this, vod.getVod_id(), vod.getVodName(), false);
                }
            }
        });

        //设置下拉监听
        smartRefreshLayout.setOnRefreshListener(this);
        //设置上拉监听
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Shows the hot search words of strList as tags; a tapped one goes into the field and is
     * searched.
     */
    private void initHotSearch() {
        strListAdapter = new TagAdapter<String>(strList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchAc.this).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        //设置adapter
        search_tagfl.setAdapter(strListAdapter);

        search_tagfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Filling the field first makes searchData take the tag text instead of the hint.
                // Going through search() applies the captcha check and the history insert.
                edSelect.setText(strList.get(position));
                search();
                return false;
            }
        });
    }

    /**
     * Entry point for the search button, the keyboard search action and hot tags. With
     * verification on, a stored code and uuid let the search run at once. If either is missing,
     * the slider captcha is shown and the search runs only after it reports success; the new pair
     * is kept in the fields and is not written to SpUtil here.
     */
    private void search() {
        if (app_search_verify){
            code = SpUtil.getString("et_verify_code");
            uuid = SpUtil.getString("uuid");
            if (code == null || uuid == null){
                SliderCaptchaDialog captchaDialog = new SliderCaptchaDialog(this);
                captchaDialog.setVerifyCallback(new SliderCaptchaDialog.VerifyCallback() {
                    @Override
                    public void onVerify(String code, String uuid) {
                        SearchAc.this.code = code;
                        SearchAc.this.uuid = uuid;
                        searchData();
                        captchaDialog.dismiss();
                    }
                });
                captchaDialog.show();
            }else {
                searchData();
            }
        }else {
            searchData();
        }
    }

    /**
     * Takes the trimmed field text, or the hint when the text is blank, and saves it to
     * SearchTagDao and the visible history. It then hides the keyboard and the history panel and
     * starts the search. For example, text "  cat " becomes "cat", and an empty field with hint
     * "dog" searches "dog".
     */
    private void searchData() {
        tagName = edSelect.getHint().toString();
        if (edSelect.getText().toString().trim().length() != 0) {
            tagName = edSelect.getText().toString().trim();
        }
        SearchTag searchTag = new SearchTag(null, tagName);
        SearchTagDao.INSTANCE.insert(searchTag);
        datas.add(tagName);
        // adapter is created in setHrs, so this relies on initData having run setHrs first.
        adapter.notifyDataChanged();

        KeyboardUtil.hideKeyboard(edSelect);
        llHistory.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);

        // autoRefresh shows the pull-down spinner and calls onRefresh, which sets page_index to 1
        // before getVideoListType runs.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Asks for confirmation before clearing history. Only "是" deletes every SearchTagDao row and
     * empties datas; "否" just closes the dialog.
     */
    private void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否清除标签");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SearchTagDao.INSTANCE.deleteAll();
                datas.clear();
                adapter.notifyDataChanged();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Loads saved history into datas, hides ll_history_tag when there is none, builds the history
     * tag adapter, sets the hint from name and shows the history panel. It appends to datas
     * without clearing it, so calling it a second time would list every entry twice.
     */
    private void setHrs() {
        List<SearchTag> list = SearchTagDao.INSTANCE.queryAll();
        if (list == null || list.size() == 0) {
            ll_history_tag.setVisibility(View.GONE);
        } else {
            ll_history_tag.setVisibility(View.VISIBLE);
        }
        if (list != null && list.size() != 0) {
            for (SearchTag bean : list) {
                datas.add(bean.tagName);
            }
        }
        adapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchAc.this).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        //设置adapter
        tagfl.setAdapter(adapter);
        if (name!= null && name.length() != 0){
            edSelect.setHint(name);
        }

        // A history tag runs the same captcha check as search() but searches inline rather than
        // through searchData, so the keyword is not inserted into SearchTagDao or datas again.
        // Each branch fills the field, moves the cursor to the end, hides the keyboard and
        // history, derives tagName the way searchData does and calls autoRefresh.
        tagfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (app_search_verify){
                    code = SpUtil.getString("et_verify_code");
                    uuid = SpUtil.getString("uuid");
                    if (code == null || uuid == null){
                        SliderCaptchaDialog captchaDialog = new SliderCaptchaDialog(SearchAc.this);
                        captchaDialog.setVerifyCallback(new SliderCaptchaDialog.VerifyCallback() {
                            @Override
                            public void onVerify(String code, String uuid) {
                                SearchAc.this.code = code;
                                SearchAc.this.uuid = uuid;
                                edSelect.setText(datas.get(position));
                                edSelect.setSelection(edSelect.getText().toString().length());
                                KeyboardUtil.hideKeyboard(edSelect);
                                llHistory.setVisibility(View.GONE);
                                // The hint is used only when the tag text trims to empty;
                                // otherwise the trimmed tag text wins.
                                tagName = edSelect.getHint().toString();
                                if (edSelect.getText().toString().trim().length() != 0){
                                    tagName = edSelect.getText().toString().trim();
                                }
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                smartRefreshLayout.autoRefresh();
                                captchaDialog.dismiss();
                            }
                        });
                        captchaDialog.show();
                    }else {
                        edSelect.setText(datas.get(position));
                        edSelect.setSelection(edSelect.getText().toString().length());
                        KeyboardUtil.hideKeyboard(edSelect);
                        llHistory.setVisibility(View.GONE);
                        tagName = edSelect.getHint().toString();
                        if (edSelect.getText().toString().trim().length() != 0){
                            tagName = edSelect.getText().toString().trim();
                        }
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        smartRefreshLayout.autoRefresh();
                    }
                }else {
                    edSelect.setText(datas.get(position));
                    edSelect.setSelection(edSelect.getText().toString().length());
                    KeyboardUtil.hideKeyboard(edSelect);
                    llHistory.setVisibility(View.GONE);
                    tagName = edSelect.getHint().toString();
                    if (edSelect.getText().toString().trim().length() != 0){
                        tagName = edSelect.getText().toString().trim();
                    }
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    smartRefreshLayout.autoRefresh();
                }
                return false;
            }
        });
        // The history panel starts visible. Searches hide it, and emptying the field in
        // afterTextChanged shows it again.
        llHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the bound buttons: exit finishes the activity, im_del asks before clearing history,
     * im_del_ed empties the field (which brings the history back through afterTextChanged), and
     * im_ok searches.
     */
    @OnClick({R.id.tv_exit, R.id.im_del,R.id.im_del_ed,R.id.im_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                finish();
                break;
            case R.id.im_del:
                setDialog();
                break;
            case R.id.im_del_ed:
                edSelect.setText("");
                break;
            case R.id.im_ok:
                search();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds datas from SearchTagDao when an INSET_TAG_UPDATE event arrives, so history saved
     * elsewhere appears here. An empty table hides ll_history_tag and returns early.
     */
    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        if (messageEvent.message == MessageStatus.INSET_TAG_UPDATE){
            datas.clear();
            List<SearchTag> list = SearchTagDao.INSTANCE.queryAll();
            if (list == null || list.size() == 0) {
                ll_history_tag.setVisibility(View.GONE);
                return;
            } else {
                ll_history_tag.setVisibility(View.VISIBLE);
            }
            if (list != null && list.size() != 0) {
                for (SearchTag bean : list) {
                    datas.add(bean.tagName);
                }
            }
            adapter.notifyDataChanged();
        }
    }

    @Override
    protected int intView() {
        return R.layout.ac_search;
    }

    @Override
    protected void initData() {
        app_search_verify = App.getHomeConfig().getConfig().isSystem_search_verify_status();
        Intent it = getIntent();
        name = (String) it.getSerializableExtra("name");
        strList = (List<String>) it.getSerializableExtra("strList");
        setHrs();
        initHotSearch();
        initAdapter();
        boolean information_show = App.getNewAdConfig().getInformation_config().getSearch_information_status();
        if (App.getNewAdConfig().getSplash_banner_cd_config().getSearch_banner_status()){//原生Banner
            AdProviderHolder.getProvider().showBanner(this, av_native_ad, null);
        }else {
            av_native_ad.setVisibility(View.GONE);
        }
        if (information_show) {//原生信息流广告
            AdProviderHolder.getProvider().showInfoFlow(this, av_native_ad_information, null);
        }else {
            av_native_ad_information.setVisibility(View.GONE);
        }

        //判断是否是平板
        if (DeviceUtil.isTablet(this)){
            if (App.getNewAdConfig().getInterstitial_config().getHome_pad_interstitial_status()){//平板 首页插屏广告
                if (AdTimeUtil.canShowInterstitial()) {
                    AdTimeUtil.lastInterstitialTime = new Date().getTime() / 1000;
                    AdProviderHolder.getProvider().showInterstitial(this, null, null);
                }
            }
        }else {
            if (App.getNewAdConfig().getInterstitial_config().getHome_interstitial_status()){//首页插屏广告
                if (AdTimeUtil.canShowInterstitial()) {
                    AdTimeUtil.lastInterstitialTime = new Date().getTime() / 1000;
                    AdProviderHolder.getProvider().showInterstitial(this, null, null);
                }
            }
        }
    }

    @Override
    protected void initEvent() {
        KeyboardUtil.showKeyboard(this, edSelect);
        edSelect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });

        edSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. It shows an AdPromptDialog when the config from
            // ConfigUtil.getServiceQq() has status 1, its description splits into exactly three
            // '#'-separated parts, and the whole untrimmed field text equals the third part. With
            // description "a#b#c", typing "c" opens it, and it opens again each time the text
            // returns to "c".
            @Override
            public void afterTextChanged(Editable s) {
                if (ConfigUtil.getServiceQq() != null) {
                    StartupBean.AdsBean.ServiceQqBean serviceQqBean = ConfigUtil.getServiceQq();
                    if (serviceQqBean != null) {
                        if (serviceQqBean.getStatus() == 1) {
                            String description = serviceQqBean.getDescription();
                            String[] split = description.split("#");
                            if (split != null && split.length == 3) {
                                // 输入内容与描述的第三段一致时弹出提示框
                                if (edSelect.getText().toString().equals(split[2])) {

                                    AdPromptDialog qqAdDialog = new AdPromptDialog(SearchAc.this);
                                    qqAdDialog.showPrompt();
                                }
                            }
                        }
                    }
                }

                // An emptied field returns to the history view and hides the clear button.
                // Non-empty text only shows the clear button and leaves the panels as they are.
                if (edSelect.getText().toString().length() == 0) {
                    llHistory.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    im_del_ed.setVisibility(View.GONE);
                }else {
                    im_del_ed.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Starts a search from the first page. page_index becomes 1, so the success callback clears
     * the old results and finishes the refresh rather than a load-more.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page_size = 20;
        load_size = 20;
        page_index = 1;
        getVideoListType();
    }

    /**
     * Requests the page after the last successful one; for example, after pages 1 and 2 have
     * loaded, page_index is 3. A failed request leaves page_index unchanged, so the next pull asks
     * for the same page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getVideoListType();
    }

    /**
     * Sends one search request for tagName at page_index with type_id 0, adding code and key when
     * verification is on. On success the list is updated. A captcha error reopens the slider, a
     * parameter error or a 404 triggers one box config refresh, and anything else shows a toast
     * and stops the spinner.
     */
    public void getVideoListType(){
        Map<String, String> map = new HashMap<>();
        map.put("keywords", tagName);
        map.put("type_id", "0");
        map.put("page", page_index + "");
        if (app_search_verify){
            map.put("code", code);
            map.put("key", uuid);
        }
        QJHttpMethod.searchList(map, new IHttpCallBack<QJHttpResult<CmsSearchListBean>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsSearchListBean> result) {
                if (result.isSuccessful()){
                    // old_size is read before the page-1 clear so that the insert range computed
                    // below is right for later pages.
                    int old_size = videoDeailBeans.size();
                    if (page_index == 1) {
                        videoDeailBeans.clear();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }

                    // An empty first page shows the no-data text, while an empty later page is
                    // reported by toast as the end of the results.
                    if (result.getData().getSearch_list() != null && result.data.getSearch_list().size() != 0){
                        tv_no_data.setVisibility(View.GONE);
                        videoDeailBeans.addAll(result.getData().getSearch_list());

                    }else {
                        if (page_index == 1) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        }else {
                            BaseApplication.showToast("数据为全部加载完成");
                        }
                    }

                    int new_size = videoDeailBeans.size();
                    if (page_index == 1) {
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        // Items from old_size onward are the newly appended page, e.g. old_size 20
                        // and new_size 40 insert 20 rows at 20.
                        videoAdapter.notifyItemRangeInserted(old_size, new_size - old_size);
                    }
                    // Advances after every successful reply, including an empty one, so another
                    // load-more after the last page asks for the next page number.
                    page_index++;
                }else if ("验证码不正确".equals(result.msg)){
                    SliderCaptchaDialog captchaDialog = new SliderCaptchaDialog(SearchAc.this);
                    captchaDialog.setVerifyCallback(new SliderCaptchaDialog.VerifyCallback() {
                        @Override
                        public void onVerify(String code, String uuid) {
                            SearchAc.this.code = code;
                            SearchAc.this.uuid = uuid;
                            getVideoListType();
                            captchaDialog.dismiss();
                        }
                    });
                    captchaDialog.setCancelCallback(new SliderCaptchaDialog.CancelCallback() {
                        @Override
                        public void onCancel() {
                            if (page_index == 1) {
                                smartRefreshLayout.finishRefresh();
                            } else {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    });
                    captchaDialog.show();
                }else if (result.msg.contains("参数错误") && !reset){
                    // A "参数错误" reply triggers a box config refresh, which calls getVideoListType
                    // again on success; like the 404 path this happens once, and the spinner is
                    // left running here until that retry finishes.
                    updateBox();
                    reset = true;
                }else {
                    BaseApplication.showToast(result.msg);
                    if (page_index == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }
        }, new IFailure() {
            // A network failure shows a toast and ends whichever spinner page_index points to;
            // page_index is kept for a retry.
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
                if (page_index == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                // The 404 and "参数错误" paths refresh the box config only once per activity
                // instance; reset is never cleared, so a second one falls through to the error
                // toast and ends the refresh or load-more spinner.
                if (code == 404 && !reset){
                    updateBox();
                    reset = true;
                }else {
                    BaseApplication.showToast("查询接口失败,请联系管理员");
                    if (page_index == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }
    /**
     * 重新获取并解密盒子配置，成功后重新搜索
     */
    public void updateBox() {
        // Posts an empty parameter map to fetch the box config. A reply code of 1 carries the
        // encrypted config in "data"; any other code shows "msg" and stops the spinner.
        QJHttpMethod.getboxconfignew(new HashMap<>(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getInteger("code");
                if (code == 1) {
                    String data = jsonObject.getString("data");
                    // The decryption key comes from KeyUtil.getKey, and the IV is the first 16
                    // characters of MD5.generate of that key. A decrypt or JSON parse failure
                    // throws into the catch below.
                    String keys = KeyUtil.getKey("sjvlwnhk6h9znl61");
                    String iv = MD5.generate(keys).substring(0, 16);
                    String config = null;
                    try {
                        config = CryptoUtil.decrypt(data, keys, iv);
                        // getVideoListType is retried only after the decrypted config has been
                        // parsed and stored through App.setBoxConfig.
                        App.setBoxConfig(new Gson().fromJson(config, BoxBean.class));
                        //刷新数据
                        getVideoListType();
                    } catch (Exception e) {
                        // When an exception is thrown, its message is shown as a toast and the
                        // search is not retried.
                        BaseApplication.showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }else {
                    BaseApplication.showToast(jsonObject.getString("msg"));
                    if (page_index == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // Failure and error replies from the config fetch end the spinner for the current
                // page without retrying. reset is already true at this point, so a later error
                // does not fetch the box config again.
                BaseApplication.showToast("onFailure");
                if (page_index == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast(msg);
                if (page_index == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
