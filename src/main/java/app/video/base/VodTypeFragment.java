/*
 * Shows a grid of videos for one category, given as a TypeList, that the user can narrow with five
 * rows of filter tags. The first initData builds the grid adapter with the tag rows as header
 * views and seeds the list from the type's recommend list. Tapping a tag stores that filter, sets
 * page to 1 and calls getList, which sends every filter to QJHttpMethod.getTypeFilterVodList and
 * then replaces or extends dataList. Pull-to-refresh calls resetListRequest, which restores the
 * default filters and reseeds the list without a request; load-more calls getList for the next
 * page. Both paths share page and the listRequest counter, so only the newest response is merged.
 */
package app.video.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ll.dy.adapter.cms.CmsNewVideoAdapterNew;
import ll.dy.adapter.cms.NewVideoTypeAdapter;
import app.App;
import cc.fenvatec.base.BasePage;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsTypeFilterVodList;
import ll.dy.bean.cms.NewAllTypeTagBean;
import ll.dy.bean.cms.NewTypeTagBean;
import ll.dy.bean.cms.VodBean;
import cc.yx.bean.qiji.http.config.TypeList;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;
import ll.dy.ui.video.ui.TikTokActivity;
import ll.dy.util.DeviceUtil;

/**
 * Implements both refresh listeners itself, so the pull and load-more gestures on refreshLayout
 * arrive at onRefresh and onLoadMore below.
 */
public class VodTypeFragment extends BasePage implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Its column count is chosen once in setRecycleView from the device type.
     */
    private GridLayoutManager gridLayoutManager;
    private CmsNewVideoAdapterNew adapter;
    private TextView textView;
    /**
     * Supplies the type id, the seed recommend list and the tag data, and is read again on every
     * reset.
     */
    private final TypeList typeList;
    private RecyclerView recyclerView;
    /**
     * Set on the first initData so that grid setup, listener registration and header building run
     * once; resetTagLists also checks it.
     */
    boolean dataLoaded = false;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number the next getList sends; it rises only after a successful response, so a failed
     * load-more asks for the same page again.
     */
    int page = 2;
    /**
     * Counts the list requests and resets; a response to any but the latest request is stale and
     * dropped, so a load-more still pending when a filter is tapped can't mix into the new list.
     */
    private int listRequest;

    /**
     * Assigned in the init*Head methods; resetTagLists notifies all of them, so it needs
     * setRecycleView to have run first.
     */
    NewVideoTypeAdapter areaTagAdapter;
    NewVideoTypeAdapter langTagAdapter;
    NewVideoTypeAdapter yearTagAdapter;
    NewVideoTypeAdapter sortTagAdapter;

    private String area = "全部";//地区
    private String year = "全部";//年份
    private String typeId = "0";//类型id
    private String type = "全部";//类型
    private String lang = "全部";//语言
    private String sort = "最新";//排序方式

    /**
     * The same list object is handed to CmsNewVideoAdapterNew, so it is only changed in place
     * (clear, addAll) and then followed by a notify call.
     */
    private List<VodBean> dataList = new ArrayList<>();

    /**
     * Like dataList, each tag list is passed to its adapter and kept as the same object;
     * resetTagLists empties and refills it in place.
     */
    List<NewTypeTagBean> tagTypes = new ArrayList<>();//筛选标签类型
    List<NewTypeTagBean> tagAreas = new ArrayList<>();//筛选标签地区
    List<NewTypeTagBean> tagLangs = new ArrayList<>();//筛选标签语言
    List<NewTypeTagBean> tagYears = new ArrayList<>();//筛选标签年份
    List<NewTypeTagBean> tagSorts = new ArrayList<>();//筛选标签排序

    public VodTypeFragment(Context context, TypeList typeList) {
        super(context);
        this.typeList = typeList;

    }

    @Override
    protected void getActivityMsgEvent(MessageEvent eventInfo) {
        // The event's object is cast to int and only logged; nothing else reacts to the
        // configuration change.
        if (eventInfo.message == MessageStatus.UI_ONCONFIGURATIONCHANGED) {
            Log.e("UI_ONCONFIGURATIONCHANGED", "" + (int) eventInfo.object);
        }
    }

    @Override
    public View initView() {
        // Inflated without a parent; the layout supplies the grid, the no-data text and the
        // refresh container used throughout.
        View inflate = View.inflate(context, R.layout.cms_fragment_base, null);
        recyclerView = inflate.findViewById(R.id.rv);
        textView = inflate.findViewById(R.id.tv_no_data);

        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();

        // setRecycleView must come before resetListRequest, because the reset notifies the grid
        // adapter and all five tag adapters that setRecycleView creates.
        if (!dataLoaded) {
            dataLoaded = true;
            setRecycleView();
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            resetListRequest();
        }
    }

    NewVideoTypeAdapter typeTagAdapter;

    /**
     * Builds the class tag row as a horizontal list that becomes the first header of the grid.
     */
    private View initTypeHead() {
        View fgType = LayoutInflater.from(context).inflate(R.layout.fg_type, null);
        RecyclerView rvType = fgType.findViewById(R.id.rv_type);
        // Appends to tagTypes without clearing it first. This relies on initTypeHead running only
        // once, which the dataLoaded guard ensures.
        for (NewTypeTagBean tagBean : NewAllTypeTagBean.classTags)
            tagTypes.add(tagBean);
        typeTagAdapter = new NewVideoTypeAdapter(tagTypes);
        typeTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from typeTagAdapter, which has no header, so it indexes tagTypes
                // directly.
                NewTypeTagBean item = tagTypes.get(position);
                // Only one tag per row stays checked: all are cleared and then the tapped one is
                // set. Page 1 makes getList's success path clear dataList rather than append.
                for (NewTypeTagBean typeTagBean : tagTypes) {
                    typeTagBean.ischecked = false;
                }
                page = 1;
                item.ischecked = true;
                type = item.name;
                // Here adapter is the listener's parameter, the tapped tag adapter, which hides
                // the grid adapter field, so only the tag row is redrawn to show the new check.
                adapter.notifyDataSetChanged();
                getList();
            }
        });
        rvType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvType.setAdapter(typeTagAdapter);
        return fgType;
    }

    private View initAreaHead() {


        View inflate = LayoutInflater.from(context).inflate(R.layout.fg_type, null);
        RecyclerView rvArea = inflate.findViewById(R.id.rv_type);

        for (NewTypeTagBean tagBean : NewAllTypeTagBean.areaTags)
            tagAreas.add(tagBean);
        areaTagAdapter = new NewVideoTypeAdapter(tagAreas);
        // Same pattern as the class row, but the tapped name goes into area.
        areaTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewTypeTagBean item = tagAreas.get(position);
                for (NewTypeTagBean areaTagBean : tagAreas) {
                    areaTagBean.ischecked = false;
                }
                item.ischecked = true;
                page = 1;
                area = item.name;
                adapter.notifyDataSetChanged();
                getList();
            }
        });
        rvArea.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvArea.setAdapter(areaTagAdapter);

        return inflate;
    }

    private View initLangHead() {


        View inflate = LayoutInflater.from(context).inflate(R.layout.fg_type, null);
        RecyclerView rvLang = inflate.findViewById(R.id.rv_type);
        for (NewTypeTagBean tagBean : NewAllTypeTagBean.langTags)
            tagLangs.add(tagBean);
        langTagAdapter = new NewVideoTypeAdapter(tagLangs);
        // Same pattern as the class row, but the tapped name goes into lang.
        langTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewTypeTagBean item = tagLangs.get(position);
                for (NewTypeTagBean languageTagBean : tagLangs) {
                    languageTagBean.ischecked = false;
                }
                item.ischecked = true;
                page = 1;
                lang = item.name;
                adapter.notifyDataSetChanged();
                getList();
            }
        });
        rvLang.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvLang.setAdapter(langTagAdapter);

        return inflate;
    }

    private View initYearHead() {


        View inflate = LayoutInflater.from(context).inflate(R.layout.fg_type, null);
        RecyclerView rvYear = inflate.findViewById(R.id.rv_type);
        for (NewTypeTagBean tagBean : NewAllTypeTagBean.yearTags)
            tagYears.add(tagBean);
        yearTagAdapter = new NewVideoTypeAdapter(tagYears);
        // Same pattern as the class row, but the tapped name goes into year.
        yearTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewTypeTagBean item = tagYears.get(position);
                for (NewTypeTagBean yearTagBean : tagYears) {
                    yearTagBean.ischecked = false;
                }
                page = 1;
                item.ischecked = true;
                year = item.name;
                adapter.notifyDataSetChanged();
                getList();
            }
        });
        rvYear.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvYear.setAdapter(yearTagAdapter);

        return inflate;
    }

    private View initSortHead() {


        View inflate = LayoutInflater.from(context).inflate(R.layout.fg_type, null);
        RecyclerView rvSort = inflate.findViewById(R.id.rv_type);
        for (NewTypeTagBean tagBean : NewAllTypeTagBean.sortTags)
            tagSorts.add(tagBean);
        sortTagAdapter = new NewVideoTypeAdapter(tagSorts);
        // Same pattern as the class row, but the tapped name goes into sort.
        sortTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewTypeTagBean item = tagSorts.get(position);
                for (NewTypeTagBean sortTagBean : tagSorts) {
                    sortTagBean.ischecked = false;
                }
                item.ischecked = true;
                page = 1;
                sort = item.name;
                adapter.notifyDataSetChanged();
                getList();
            }
        });
        rvSort.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvSort.setAdapter(sortTagAdapter);

        return inflate;
    }

    /**
     * Sends the current filter state. Only the response to the latest request is merged; an older
     * one (a load-more sent before a filter tap or a refresh) only closes its footer.
     */
    private void getList() {
        // request keeps the counter value at send time; any later getList or resetListRequest
        // raises listRequest, so this response then counts as stale.
        final int request = ++listRequest;
        // page goes in as an Integer; every other value is a String from the filter fields.
        HashMap map = new HashMap();
        map.put("area", area);
        map.put("year", year);
        map.put("type_id", typeId);
        map.put("page", page);
        map.put("lang", lang);
        map.put("class", type);
        map.put("sort", sort);
        //筛选视频列表
        QJHttpMethod.getTypeFilterVodList(map, new IHttpCallBack<QJHttpResult<CmsTypeFilterVodList>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsTypeFilterVodList> result) {
                if (request != listRequest) {
                    refreshLayout.finishLoadMore();
                } else if (result.isSuccessful()) {
                    int oldSize = dataList.size();//原大小
                    // Page 1 means a filter tap, so the grid is rebuilt from scratch; any higher
                    // page is a load-more that appends to the rows already shown.
                    if (page == 1) {
                        dataList.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    // An empty or missing list on page 1 shows the no-data text; on a later page
                    // it shows a toast instead, and page still rises below.
                    if (result.data.getRecommend_list() != null && result.data.getRecommend_list().size() != 0) {
                        textView.setVisibility(View.GONE);
                        dataList.addAll(result.data.getRecommend_list());
                    } else if (page == 1) {
                        textView.setVisibility(View.VISIBLE);
                    } else
                        BaseApplication.showToast("数据为全部加载完成");

                    int newSize = dataList.size();
                    if (page == 1) {
                        // A full notify is needed here because the old rows were cleared.
                        adapter.notifyDataSetChanged();
                    } else {
                        // The rows after the header views are inserted, e.g. 20 rows after 20.
                        adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + oldSize, newSize - oldSize);
                    }

                    // For example, a filter tap sends page 1 and success sets it to 2; the next
                    // load-more sends 2 and leaves 3.
                    page++;
                } else {
                    // The request could have come from a filter tap or a load-more, so both
                    // indicators are closed as failed; page is not changed.
                    BaseApplication.showToast(result.msg);
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }

            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // Network failure is handled the same way as an unsuccessful result, and page
                // stays as it was for a retry.
                BaseApplication.showToast("加载失败");
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                // Error callbacks are handled the same way; code and msg are not shown to the
                // user.
                BaseApplication.showToast("加载失败");
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    private void resetListRequest() {
        // Restores every filter to its default, and typeId to the id of this fragment's type.
        area = "全部";
        year = "全部";
        typeId = "" + typeList.getType_id();
        type = "全部";
        lang = "全部";
        sort = "最新";

        // Back to 2 because the list is reseeded from the recommend list, which stands in for page
        // 1; a list request still pending is now stale.
        page = 2;
        listRequest++;

        // Cleared and refilled in place so the grid adapter keeps the same list; the no-data text
        // follows whether the seed list is empty.
        dataList.clear();
        dataList.addAll(typeList.getRecommend_list());
        if (dataList.size() == 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
        // The tag rows are rebuilt too, so no tag from the previous filter stays checked on
        // screen.
        resetTagLists();

        // Closes the refresh header after a 1000 ms delay; on the first call from initData no
        // refresh is running.
        refreshLayout.finishRefresh(1000);
    }

    // Rebuilds the filter tag lists from the current type and refreshes their adapters
    private void resetTagLists() {
        // Before the first initData the tag adapters are still null, so nothing is rebuilt.
        if (dataLoaded) {
            NewAllTypeTagBean.initData(typeList);
            // Clearing before addAll keeps each list from doubling, unlike the one-time appends in
            // the init*Head methods.
            tagTypes.clear();
            tagAreas.clear();
            tagLangs.clear();
            tagYears.clear();
            tagSorts.clear();
            tagTypes.addAll(NewAllTypeTagBean.classTags);
            tagAreas.addAll(NewAllTypeTagBean.areaTags);
            tagLangs.addAll(NewAllTypeTagBean.langTags);
            tagYears.addAll(NewAllTypeTagBean.yearTags);
            tagSorts.addAll(NewAllTypeTagBean.sortTags);
            typeTagAdapter.notifyDataSetChanged();
            areaTagAdapter.notifyDataSetChanged();
            langTagAdapter.notifyDataSetChanged();
            langTagAdapter.notifyDataSetChanged();
            yearTagAdapter.notifyDataSetChanged();
            sortTagAdapter.notifyDataSetChanged();
        }
    }

    private void setRecycleView() {
        // Set here as well as in resetListRequest so that typeId holds the type's id from the
        // moment the grid is built.
        typeId = "" + typeList.getType_id();
        // Must run before the header rows are built from NewAllTypeTagBean.classTags to sortTags.
        NewAllTypeTagBean.initData(typeList);
        adapter = new CmsNewVideoAdapterNew(dataList);
        // Headers are added in a fixed order: class, area, language, year, sort, each row built
        // from the tags prepared just above.
        adapter.addHeaderView(initTypeHead());

        adapter.addHeaderView(initAreaHead());

        adapter.addHeaderView(initLangHead());

        adapter.addHeaderView(initYearHead());

        adapter.addHeaderView(initSortHead());

        // Phones get 3 columns; tablets get 4 when DeviceUtil.getScreenMode returns 2, otherwise
        // 5.
        if (DeviceUtil.isTablet(context)) {
            int type = DeviceUtil.getScreenMode(context);
            if (type == 2) {
                gridLayoutManager = new GridLayoutManager(context, 4);
            } else {
                gridLayoutManager = new GridLayoutManager(context, 5);
            }
        } else {
            gridLayoutManager = new GridLayoutManager(context, 3);
        }
        // Each cell gets 8 pixels on every side, so neighbouring cells sit 16 pixels apart and the
        // outer edges 8.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 8;
                outRect.right = 8;
                outRect.bottom = 8;
                outRect.top = 8;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Opens the tapped video in one of two players, chosen by its type id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VodBean item = dataList.get(position);
                Integer system_type_id = App.getHomeConfig().getConfig().getSystem_type_id();
                // TikTokActivity is used only when the home config has a system type id that is
                // set, is not -1 and equals the item's type id; any other case goes to
                // PlayerActivityJavaPip.
                if (null != system_type_id && system_type_id != -1 && system_type_id.intValue() == item.getType_id()) {
                    TikTokActivity.start(context, item.getVod_id() + "", 0);
                } else {
                    PlayerActivityJavaPip.start(context, item.getVod_id(), item.getVodName(), false);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull restores the defaults and the seed list and makes any pending request stale; no
        // request is sent.
        resetListRequest();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page held in page with the current filters; getList moves page on only
        // after success.
        getList();
    }
}
