/*
 * Shows the signed-in user's profile and a VIP purchase panel. initSubViews fills the name, VIP
 * state, expiry, points, invite count and avatar from the user cached in App, and initData builds
 * a horizontal list of VIP plans loaded from the server. The plan list and the selected plan are
 * shared state: apiUserVipCenter fills the list and preselects its first entry, item clicks move
 * the selection, and the submit button asks for confirmation before apiUserBuyVip spends points on
 * the selected plan. After a purchase or a points exchange, the points and invite labels are
 * rewritten from the user data returned.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.CmsPointsAdapter;
import app.App;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.ui.dialog.PointsShareBottomPopup;
import cc.fenvatec.ui.dialog.ImagePickDialog;
import ll.dy.util.TimeUtil;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoAc extends BaseActivity {
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_vip_time)
    TextView tv_user_vip_time;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvInvite)
    TextView tvInvite;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Built on vipPlans, so refilling that list and calling notifyDataSetChanged is enough
     * to redraw the plan row.
     */
    CmsPointsAdapter adapter;
    ImagePickDialog dialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list of VIP plans; it is cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<CmsUserInfo.CmsVipGroupList> vipPlans = new ArrayList<>();


    @Override
    protected int intView() {
        return R.layout.ac_user_info;
    }

    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        dialog = new ImagePickDialog(this);

        // Everything below reads the cached user; with no cached user the views keep their layout
        // defaults.
        if (App.getUserInfo() != null) {
            CmsUserInfo.CmsUser userInfo = App.getUserInfo().user;
            //vip判断
            if (userInfo.isIs_vip()) {
                // The name view's selected state follows VIP status, so its look can depend on
                // that state.
                tv_user_name.setSelected(true);
            } else {
                tv_user_name.setSelected(false);
            }
            //日期时间判断
            if (userInfo.getUser_end_time() > 0
                    && Calendar.getInstance().getTimeInMillis() / 1000 <= userInfo.getUser_end_time()) {
                // The end time is in seconds, so it is compared with current milliseconds divided
                // by 1000, and an end of 0 or one already passed takes the expired branch; for
                // display it becomes a millisecond string, e.g. 100 gives "100000", with the
                // multiplication done as long.
                String date = TimeUtil.formatDate("" + userInfo.getUser_end_time() * 1000L);
                tv_user_vip_time.setText("到期时间:" + date);
            } else {
                tv_user_vip_time.setText("已过期:" + TimeUtil.formatDate("" + userInfo.getUser_end_time() * 1000L));
            }
            // A non-empty nickname wins; otherwise getUser_name is shown.
            if (userInfo.getUser_nick_name() != null && userInfo.getUser_nick_name().length() > 0) {
                userName = userInfo.getUser_nick_name();
            } else {
                userName = userInfo.getUser_name();
            }
            tv_user_name.setText(userName);
            //用户积分
            tvPoints.setText(userInfo.getUser_points()+"\n 积分");
            //用户邀请
            tvInvite.setText(userInfo.getInvite_count()+"\n 邀请");

            ImageLoader.load(this, userInfo.getUser_avatar(), iv_user_pic);
        }
    }

    /**
     * Name shown in tv_user_name, chosen once in initSubViews.
     */
    String userName;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        initImmersionBar();
        initAdapter();
    }

    /**
     * Plan the user will buy; null until apiUserVipCenter preselects one or the user taps an item,
     * and the submit click checks for that.
     */
    private CmsUserInfo.CmsVipGroupList selectBean = null;

    private void initAdapter() {
        adapter = new CmsPointsAdapter(vipPlans);

        // Horizontal layout, so plans scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every plan is unflagged before the tapped one is flagged, then
                // the whole list is redrawn so the old highlight clears.
                selectBean = (CmsUserInfo.CmsVipGroupList) adapter.getData().get(position);
                for (CmsUserInfo.CmsVipGroupList bean : (List<CmsUserInfo.CmsVipGroupList>) adapter.getData()) {
                    bean.isSelect = false;
                }
                selectBean.isSelect = true;
                adapter.notifyDataSetChanged();
            }
        });
        // Loads plans only after the adapter exists, since the success callback notifies it.
        apiUserVipCenter();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        int msg_id = messageEvent.message;
    }

    @OnClick({R.id.cv_vip_submit, R.id.tv_vip_exchange})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_vip_submit:
                // Stops a purchase when nothing is selected, which happens when the plan list came
                // back empty.
                if (selectBean == null) {
                    toast("请选择会员类型");
                    return;
                }
                // The text shows the plan's point cost and name; the purchase runs only from
                // onConfirm, so dismissing the popup buys nothing.
                String msg = "确定花费" + selectBean.getPoints() + "购买" + selectBean.getName() + "会员吗？";
                // Destroyed on dismiss, so each click builds a fresh popup with the current
                // selection's text.
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示", msg,
                                "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        apiUserBuyVip();
                                    }
                                }, null, false)
                        .show();
                break;

            case R.id.tv_vip_exchange:
                // The exchange popup's success callback passes back the updated user, so only the
                // two stat labels are refreshed here.
                PointsShareBottomPopup popup = new PointsShareBottomPopup(this);
                popup.setPointsSuccessful(new PointsShareBottomPopup.OnPointsSuccessListener() {
                    @Override
                    public void onPointsSuccess(CmsUserInfo.CmsUser user) {
                        // The newline puts each count above its label, the same two-line format
                        // used in initSubViews and after a purchase.
                        tvPoints.setText(user.getUser_points() + "\n 积分");
                        tvInvite.setText(user.getInvite_count() + "\n 邀请");
                    }
                });

                // autoOpenSoftInput opens the keyboard as the popup shows.
                new XPopup.Builder(this)
                        .autoOpenSoftInput(true).isViewMode(true).asCustom(popup).show();
                break;
        }
    }

    /**
     * Buys the selected plan by its index; the progress dialog opened here is hidden in each of
     * the success, failure and error callbacks.
     */
    public void apiUserBuyVip() {
        Map<String, Object> param = new HashMap();
        progress("加载中...");
        param.put("index", selectBean.getIndex());
        QJHttpMethod.userBuyVip(param, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> result) {
                hideProgress();
                if (result.isSuccessful()) {
                    toast("购买成功");
                    // The server's new user data is saved to App and read back, so the labels
                    // match what is cached.
                    App.setUserInfo(result.data);
                    CmsUserInfo.CmsUser userInfo = App.getUserInfo().user;
                    tvPoints.setText(userInfo.getUser_points() + "\n 积分");
                    tvInvite.setText(userInfo.getInvite_count() + "\n 邀请");

                    App.setUserInfo(result.data);
                    // Posts event id 8001 on the default EventBus so subscribers elsewhere can
                    // react to the purchase.
                    EventBus.getDefault().post(new MessageEvent(8001, null));
                } else {
                    toast("购买失败:" + result.msg);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                hideProgress();
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        });
    }

    /**
     * Fetches the VIP plan list with an empty parameter map.
     */
    public void apiUserVipCenter() {
        Map<String, Object> param = new HashMap();
        QJHttpMethod.userVipCenter(param, new IHttpCallBack<QJHttpResult<CmsUserInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInfo> result) {
                if (result.isSuccessful()) {
                    vipPlans.clear();
                    vipPlans.addAll(result.data.vip_group_list);
                    // The first plan is preselected so submit works without a tap; an empty
                    // response leaves selectBean unchanged.
                    if (vipPlans.size() > 0) {
                        selectBean = vipPlans.get(0);
                        selectBean.isSelect = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    toast("" + result.msg);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                hideProgress();
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
