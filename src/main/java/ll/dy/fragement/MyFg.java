/*
 * Drives the "mine" tab: a profile header for the signed-in user, a horizontal strip of recent
 * watch history, a notice red dot, banner and info-flow ad slots, and click routing to the account
 * screens. initData builds the screen once views are bound. onResume and a finished sign-in reward
 * refresh the profile through mineInfo, which stores the result in App and posts
 * UI_UPDATE_LOGIN_INFO, so getActivityMsgEvent re-renders the header via initUserData.
 * App.getUserInfo() is the shared state: null means signed out, which resets the header and sends
 * guarded clicks to LoginAc. Daily sign-in runs from a confirm dialog through a reward video to an
 * encrypted watchRewardAd request.
 */
package ll.dy.fragement;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.R;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ads.AdCallback;
import ads.AdProviderHolder;
import app.App;
import app.BaseApplication;
import cc.fenvatec.base.BaseFragment;
import ll.dy.adapter.cms.CmsHistoryItemHorizontalListViewAdapter;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.ChildrenComment;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.bean.cms.NoticeCount;
import ll.dy.bean.cms.UserInfoBean;
import ll.dy.bean.response.RoomInfo;
import ll.dy.dao.HistoryDao;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.IResponse;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.ui.DownVideoInfoAc;
import cc.fenvatec.ui.FeedbackAc;
import cc.fenvatec.ui.HistoryAc;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.MyCollectionAc2;
import cc.fenvatec.ui.NoticeListAc;
import cc.fenvatec.ui.PointsAc;
import cc.fenvatec.ui.SettingAc;
import cc.fenvatec.ui.UserInfoAc;
import cc.fenvatec.ui.UserInviteLogsAc;
import cc.fenvatec.ui.UserPointsAc;
import ll.dy.ui.dialog.QqGroupDialog;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;
import ll.dy.ui.video.ui.TikTokActivity;
import ll.dy.util.CryptoUtil;
import ll.dy.util.ImageLoader;
import ll.dy.util.ShareUtil;
import ll.dy.util.TimeUtil;
import ll.dy.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class MyFg extends BaseFragment {
    /**
     * Created in initAdapter; stays null until then, which is why the history-refresh event checks
     * it before use.
     */
    CmsHistoryItemHorizontalListViewAdapter adapter;
    @BindView(R.id.tv_my_history)
    TextView tvMyHistory;
    @BindView(R.id.recyclerview_hs)
    RecyclerView recyclerViewHs;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.tv_my_msg)
    TextView tvMyMsg;

    @BindView(R.id.av_native_ad)
    FrameLayout av_native_ad;

    @BindView(R.id.av_native_ad_information)
    FrameLayout av_native_ad_information;


    /**
     * 用户信息
     */
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;

    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.iv_user_vip)
    ImageView iv_user_vip;
    @BindView(R.id.tv_user_vip_level)
    TextView tv_user_vip_level;

    @BindView(R.id.ll_user_info_right)
    LinearLayout ll_user_info_right;

    @BindView(R.id.tv_user_integral)
    TextView tv_user_integral;
    @BindView(R.id.tv_user_invite)
    TextView tv_user_invite;


    @BindView(R.id.ll_version)
    LinearLayout llVersion;


    @BindView(R.id.red_view)
    View readView;

    @BindView(R.id.red_view_notice)
    View redViewNotice;

    @BindView(R.id.tv_version)
    TextView tvVersion;
    //历史记录
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    //收藏
    @BindView(R.id.ll_sc)
    LinearLayout llSc;
    @BindView(R.id.ll_Myfollow)
    LinearLayout llMyfollow;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    QqGroupDialog qQqunDialog;
    /**
     * Only ever cleared, by getRoomInfos during initData.
     */
    List<RoomInfo> roomInfos = new ArrayList<RoomInfo>();

    /**
     * Reads page 1 with size 6 from HistoryDao. The "no history" label shows only when a non-null
     * list is empty; a null result hides the label just as a non-empty list does.
     */
    private void initAdapter() {
        List<CmsVodInfo> dataList = HistoryDao.INSTANCE.getPage(1, 6);
        if (dataList != null) {
            if (dataList.size() == 0) {
                tvMyHistory.setVisibility(View.VISIBLE);

            } else {
                tvMyHistory.setVisibility(View.GONE);

            }
        }else{
            tvMyHistory.setVisibility(View.GONE);
        }

        adapter = new CmsHistoryItemHorizontalListViewAdapter(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewHs.setLayoutManager(layoutManager);
        recyclerViewHs.setAdapter(adapter);

        // Items whose type id equals the configured system_type_id open the vertical
        // TikTokActivity, and all others open the PIP player. For example, with system_type_id 5,
        // an item of type 5 starts TikTokActivity with its vod id as a string and index 0, while
        // type 3 starts PlayerActivityJavaPip. A null or -1 config value sends every item to the
        // PIP player.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CmsVodInfo cmsVodInfo = (CmsVodInfo) adapter.getData().get(position);
                Integer systemTypeId = App.getHomeConfig().getConfig().getSystem_type_id();
                if (systemTypeId != null && systemTypeId != -1 && systemTypeId == cmsVodInfo.getTypeId()) {
                    TikTokActivity.start(context, cmsVodInfo.getVodId() + "", 0);
                } else {
                    PlayerActivityJavaPip.start(context, cmsVodInfo.getVodId(), cmsVodInfo.getVodName(), false);
                }
            }
        });

        adapter.notifyDataSetChanged();
    }


    /**
     * Renders the header from App.getUserInfo(). When signed out it shows the login prompt, the
     * placeholder avatar and no VIP badge, hides the points and invite row, and returns early.
     */
    private void initUserData() {
        if (App.getUserInfo() == null) {
            tv_user_name.setText("登录/注册");
            iv_user_vip.setVisibility(View.GONE);
            tv_user_name.setSelected(false);
            tv_user_vip_level.setText("会员登录享受更多观影福利");
            ImageLoader.loadResource(getContext(), R.mipmap.icon_qw, iv_user_pic);
            ll_user_info_right.setVisibility(View.GONE);
            return;
        }
        CmsUserInfo.CmsUser userInfoBean = App.getUserInfo().user;


        // An avatar is loaded only when the URL is non-empty; otherwise whatever image the view
        // already holds stays.
        if (userInfoBean != null && userInfoBean.getUser_avatar() != null && !userInfoBean.getUser_avatar().equals("")) {
            ImageLoader.load(getContext(), userInfoBean.getUser_avatar(), iv_user_pic);
        }
        // A null or empty nickname falls back to the account name.
        if (userInfoBean.getUser_nick_name() != null && !userInfoBean.getUser_nick_name().equals("")) {
            tv_user_name.setText(userInfoBean.getUser_nick_name());
        } else {
            tv_user_name.setText(userInfoBean.getUser_name());
        }

        tv_user_vip_level.setText("到期时间：");
        // The end time is in seconds and is compared with the current time in seconds. The active
        // branch needs both a positive value and now not past it: with now 500, an end of 600
        // shows the expiry, while 0 or 400 take the expired branch. The value is multiplied by
        // 1000L in long arithmetic and passed to formatDate as a millisecond string.
        if (userInfoBean.getUser_end_time() > 0 && Calendar.getInstance().getTimeInMillis() / 1000 <= userInfoBean.getUser_end_time()) {
            String endTime = TimeUtil.formatDate(userInfoBean.getUser_end_time() * 1000L + "");
            tv_user_vip_level.setText("到期时间：" + endTime);
        } else {
            String endTime = TimeUtil.formatDate(userInfoBean.getUser_end_time() * 1000L + "");
            tv_user_vip_level.setText("非会员或已过期(" + endTime + ")");
        }




        // The badge and the selected name style follow the is_vip flag alone, independent of the
        // end-time check above.
        if (userInfoBean.isIs_vip()) {
            tv_user_name.setSelected(true);
            iv_user_vip.setVisibility(View.VISIBLE);
        } else {
            tv_user_name.setSelected(false);
            iv_user_vip.setVisibility(View.GONE);
        }
        ll_user_info_right.setVisibility(View.VISIBLE);
        // The right-hand row is shown again here because the signed-out branch hides it.
        tv_user_integral.setText(userInfoBean.getUser_points() + " 积分");
        tv_user_invite.setText(userInfoBean.getInvite_count() + " 邀请");

    }

    private void initViewShow() {
        tvMyMsg.setVisibility(View.VISIBLE);
    }


    /**
     * 获取用户信息
     */
    private void mineInfo() {
        // Whatever the outcome, UI_UPDATE_LOGIN_INFO is posted so the header redraws. An
        // unsuccessful reply, or one with no data or user, clears the stored user and effectively
        // signs out. Failure and error leave the stored user unchanged.
        HashMap<String, Object> params = new HashMap<>();
        QJHttpMethod.mineInfo(params, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> response) {
                if (!response.isSuccessful() || response.getData() == null || response.getData().user == null) {
                    App.setUserInfo(null);
                    BaseApplication.showToast("登录已经失效,请重新登录!!!");
                } else {
                    App.setUserInfo(response.getData());
                }
                EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO, null));
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO, null));
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_LOGIN_INFO, null));
            }
        });
    }

    /**
     * Handles EventBus messages routed through BaseFragment. UPDATE_USER refetches the profile,
     * UI_UPDATE_LOGIN_INFO redraws the header from stored state, and the history-DB event reloads
     * the first history page.
     */
    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        switch (messageEvent.message) {
            case MessageStatus.UPDATE_USER:
                getUserInfo();
                break;
            case MessageStatus.UI_UPDATE_LOGIN_INFO:
                initUserData();
                break;
            case MessageStatus.UI_DB_UPDATE_GETVIDEOINFOLIMIT:
                // Events can arrive before initData has created the adapter; skipping then avoids
                // a null dereference.
                if (adapter != null) {
                    List<CmsVodInfo> followList = HistoryDao.INSTANCE.getPage(1, 6);
                    if (followList != null) {
                        if (followList.size() == 0) {
                            tvMyHistory.setVisibility(View.VISIBLE);

                        } else {
                            tvMyHistory.setVisibility(View.GONE);

                        }
                        // Only a non-null list replaces the adapter data. A null result just hides
                        // the empty label and keeps the old items.
                        adapter.setNewData(followList);
                    }else{
                        tvMyHistory.setVisibility(View.GONE);
                    }

                }
                break;
        }
    }

    public void getRoomInfos() {

        roomInfos.clear();
    }

    /**
     * Fetches the profile with a GET through the RestClient builder. Every callback hides the
     * DialogUtil progress. Success stores response.data and calls initUserData directly instead of
     * posting an event. A non-success reply shows the server message and leaves the stored user as
     * it was.
     */
    public void getUserInfo() {

        HashMap<String, Object> params = new HashMap<>();

        RestClient.create()
                .url("/lvdou_api.php/v1.user/detail")
                .params(params)
                .success(new IHttpCallBack<IResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(IResponse<UserInfoBean> response) {
                        DialogUtil.hide();
                        if (response.isSuccess()) {

                            App.setUserInfo(response.data);
                            initUserData();

                        } else {
                            BaseApplication.showToast(response.message);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        DialogUtil.hide();
                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        DialogUtil.hide();
                        BaseApplication.showToast("加载失败" + code + " msg" + msg);
                    }
                })
                .build()
                .get();
    }


    /**
     * Order matters: views must already be bound, and initUserData runs after the history strip.
     * Notice counts are fetched only when a user is stored. Each ad slot is either filled by the
     * ad provider or hidden, according to its own flag in App.getNewAdConfig().
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void initData() {
        super.initData();
        ViewUtil.showRedDot(context, readView);
        qQqunDialog = new QqGroupDialog(context);
        // Tells other subscribers that this fragment has initialised. The fragment itself has no
        // case for this message.
        EventBus.getDefault().post(new MessageEvent(MessageStatus.UPDATE_MY_FG, null));

        initAdapter();

        initViewShow();

        getRoomInfos();

        initUserData();

        if (App.getUserInfo()!=null){
            userNoticeType();
        }

        boolean informationAdStatus = App.getNewAdConfig().getInformation_config().getMy_information_status();
        if (App.getNewAdConfig().getSplash_banner_cd_config().getMy_banner_status()) {
            AdProviderHolder.getProvider().showBanner(getActivity(), av_native_ad, null);
        } else {
            av_native_ad.setVisibility(View.GONE);
        }
        if (informationAdStatus) {
            AdProviderHolder.getProvider().showInfoFlow(getActivity(), av_native_ad_information, null);
        } else {
            av_native_ad_information.setVisibility(View.GONE);
        }

    }


    /**
     * Builds a group-join deep link by appending the key to the URL-encoded query. startActivity
     * throws when no installed app handles that scheme, which is caught to return false. The click
     * handler ignores the returned value.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * The first two entries are raw numeric ids. The switch routes each click by view id, and ids
     * without a matching case do nothing.
     */
    @OnClick({2131231161, 2131231162, R.id.ll_version,
            R.id.tv_user_sign, R.id.ll_history, R.id.tv_user_integral, R.id.tv_user_invite,
            R.id.ll_user_info, R.id.ll_sc,R.id.ll_share,R.id.ll_qun,R.id.ll_fk,R.id.ll_find,R.id.ll_qd,R.id.ll_notice})
    public void onClick(View view) {
        Map<String, Object> params = new HashMap<>();
        params.clear();
        switch (view.getId()) {
            case R.id.iv_user_setting:
                GoIntent(context, SettingAc.class, null);
                break;
            case R.id.ll_version:
                // DownVideoInfoAc receives mPosition 1 through the serializable params map.
                params.put("mPosition", 1);
                GoIntentSerializable(context, DownVideoInfoAc.class, params);
                break;
            case R.id.ll_history:
                GoIntent(context, HistoryAc.class, null);
                break;
            case R.id.tv_user_sign:
                GoIntentSerializable(context, PointsAc.class, params);
                break;

            // Points, invite, profile, collection and sign-in all send a signed-out user to
            // LoginAc instead of the target screen.
            case R.id.tv_user_integral:
                if (App.getUserInfo() == null) {
                    GoIntent(context, LoginAc.class, null);
                } else {
                    GoIntent(context, UserPointsAc.class, null);
                }
                break;
            case R.id.tv_user_invite:
                if (App.getUserInfo() == null) {
                    GoIntent(context, LoginAc.class, null);
                } else {
                    GoIntent(context, UserInviteLogsAc.class, null);
                }
                break;
            case R.id.ll_user_info:
                if (App.getUserInfo() == null) {
                    GoIntent(context, LoginAc.class, null);
                } else {
                    GoIntent(context, UserInfoAc.class, null);
                }
                break;
            case R.id.ll_sc:
                if (App.getUserInfo() == null) {
                    GoIntent(context, LoginAc.class, null);
                } else {

                    // The collection screen is started with an explicit Bundle carrying its title,
                    // rather than through the GoIntent helpers.
                    Intent intent = new Intent(context, MyCollectionAc2.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "我的收藏");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_share:
                ShareUtil.shareText(getContext(), null);
                break;
            case R.id.ll_qun:
                // The group key comes from the home config. A null or empty key shows a "no group
                // number" toast instead of opening the link.
                String qq_qun = App.getHomeConfig().getConfig().getQq_qun();
                if (qq_qun!=null&&!qq_qun.equals("")){
                    joinQQGroup(qq_qun);
                } else {
                    BaseApplication.showToast("暂无群号");
                }
                break;
            case R.id.ll_fk:

                // Both feedback entries open FeedbackAc and differ only in the type value, 1 here
                // and 2 below.
                params.put("type", 1);
                GoIntentSerializable(context, FeedbackAc.class, params);
                break;
            case R.id.ll_find:
                params.put("type", 2);
                GoIntentSerializable(context, FeedbackAc.class, params);
                break;
            case R.id.ll_qd:
                if (App.getUserInfo() == null) {
                    GoIntent(context, LoginAc.class, null);
                } else {
                    // The sign-in feature is off when the reward-times setting is null, empty or
                    // "0". Any other string, such as "3", shows the confirm dialog.
                    String ad_watch_reward_times = App.getHomeConfig().getSystem_ad_config().getAd_watch_reward_times();
                    if (ad_watch_reward_times==null||ad_watch_reward_times.equals("")|| ad_watch_reward_times.equals("0")){
                        BaseApplication.showToast("未开启签到功能,请联系客服");
                    }else{
                        // The dialog text embeds the configured reward points, so it follows the
                        // server config.
                        String message = "观看30s激励广告,可以获得【" + App.getHomeConfig().getSystem_ad_config().getAd_watch_reward_points() + "】积分 \n";
                        message +="积分可以用来购买会员，购买会员可免广告观看高清视频，获得更多观影福利。";
                        // Only the confirm button has a listener; cancel just dismisses, and the
                        // dialog is destroyed on dismiss.
                        new XPopup.Builder(context)
                                .isDestroyOnDismiss(true)
                                .asConfirm("每日签到", message,
                                        "取消", "签到",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The progress dialog covers ad loading and is
                                                // hidden when the ad loads, finishes or errors.
                                                DialogUtil.show(getContext());
                                                AdProviderHolder.getProvider().showRewardVideo(getContext(), new AdCallback() {
                                                    @Override
                                                    public void onAdFinished() {
                                                        DialogUtil.hide();
                                                        BaseApplication.showToast("观看广告成功");
                                                        // Points are requested from the server only after
                                                        // the ad reports it has finished, so a skipped or
                                                        // failed ad earns nothing.
                                                        watchRewardAd();
                                                    }

                                                    @Override
                                                    public void onAdLoaded(boolean success) {
                                                        DialogUtil.hide();
                                                    }

                                                    @Override
                                                    public void onError(String msg) {
                                                        BaseApplication.showToast("加载广告失败:"+msg);
                                                        DialogUtil.hide();
                                                    }
                                                });
                                            }
                                        }, null, false).show();
                    }
                }
                break;
            case R.id.ll_notice:
                GoIntent(context, NoticeListAc.class, null);
                break;
        }
    }


    @Override
    public int initView() {
        // Layout resource that BaseFragment inflates for this screen.
        return R.layout.fg_my;
    }


    /**
     * Every resume with a stored user triggers a mineInfo call, so changes made in other screens
     * show when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (App.getUserInfo() != null) {
            mineInfo();
        }
    }


    /**
     * Sends a JSON object holding a fresh random UUID, encrypted by CryptoUtil.encrypt, under the
     * "data" parameter. Success refreshes the profile through mineInfo so the new points total
     * reaches the header via the login-info event.
     */
    public void watchRewardAd() {
        HashMap<String, Object> params = new HashMap<>();

        JSONObject jsonObject = new JSONObject();
        UUID uuid = UUID.randomUUID();
        jsonObject.put("uuid", uuid.toString());
        String jsonStr = jsonObject.toJSONString();
        try {
            // the same value serves as key and IV
            String key = "REPLACE_WITH_KEY";
            String jsonStrEncode = CryptoUtil.encrypt(jsonStr, key, key);
            jsonStr = jsonStrEncode;

        } catch (Exception e) {
            BaseApplication.showToast("失败：" + e.getMessage());
            e.printStackTrace();
        }
        params.put("data", jsonStr);
        QJHttpMethod.watchRewardAd(params, new IHttpCallBack<QJHttpResult<ChildrenComment>>() {
            @Override
            public void onSuccess(QJHttpResult<ChildrenComment> response) {
                if (response.isSuccessful()) {
                    mineInfo();
                    BaseApplication.showToast("签到成功");
                } else {
                    BaseApplication.showToast(response.msg);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("网络连接失败");
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast(msg + " code=" + code);
            }
        });
    }
    /**
     * Asks the server for notice counts. An unsuccessful reply or missing data hides the dot.
     * Failure and error leave the dot as it was.
     */
    private void userNoticeType() {
        QJHttpMethod.userNoticeType(new HashMap<String, Object>(), new IHttpCallBack<QJHttpResult<NoticeCount>>() {
            @Override
            public void onSuccess(QJHttpResult<NoticeCount> rs) {
                if (!rs.isSuccessful()||rs.getData()==null){
                    redViewNotice.setVisibility(View.GONE);
                    return;
                }
                initNoticeCount(rs.getData());
            }
        }, new IFailure() {
            @Override
            public void onFailure() {

            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {

            }
        });



    }


    /**
     * The dot shows when either count is positive. For example, find 0 and suggest 2 shows it,
     * while 0 and 0 hides it.
     */
    public void initNoticeCount(NoticeCount noticeCount){
        if (noticeCount.getFind_count()>0||noticeCount.getSuggest_count()>0){
            redViewNotice.setVisibility(View.VISIBLE);
        } else {
            redViewNotice.setVisibility(View.GONE);
        }
    }

}
