/*
 * Renders the single sticky header row of a video detail screen from one VodBean: a tag row with
 * the score first, then the year and the comma-split area, language and category values, followed
 * by the title, score, a detail line and an action bar. Each bind rebuilds the tags and a
 * full-height info popup anchored to the root view passed in, then attaches click handlers for
 * info, collect, share, feedback, update request, casting and download. Collect state lives in the
 * isCollect field, seeded by the constructor and flipped only by a successful collect request, so
 * a rebind shows the latest toggle. Feedback and download are posted as MessageEvents on the
 * default EventBus instead of being handled here. Collect, feedback and update request first need
 * a logged-in user from App.getUserInfo.
 */
package cc.fenvatec.adapter.cms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import ads.AdCallback;
import cc.fenvatec.ad.AdHelper;
import app.App;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsTopicListBean;
import ll.dy.bean.cms.CmsUserPointsLog;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.toupin.dlan.DlanListPopBack;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.dialog.ShareBottomPopup;
import ll.dy.util.AdTimeUtil;
import ll.dy.util.ImageLoader;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.example.zhouwei.library.CustomPopWindow;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CmsVideoInforStickyTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Current collect state for homeVO; read on every bind and inverted after each successful
     * collect call.
     */
    private boolean isCollect;
    private VodBean homeVO;
    private LayoutHelper mLayoutHelper;
    /**
     * Always 1, so this adapter contributes exactly one row to the delegate layout.
     */
    private int mCount = 1;
    private MoreCallback moreCallback;
    /**
     * Outer view whose height sizes the info popup and under which the popup is shown.
     */
    private View root;

    public CmsVideoInforStickyTitleAdapter(Context mContext, LayoutHelper mLayoutHelper, VodBean homeVO, boolean isCollect, View root) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.homeVO = homeVO;
        this.root = root;
        this.isCollect = isCollect;
    }

    /**
     * Converts dp to pixels with the display density, adding 0.5 before the int cast so the result
     * rounds instead of truncating, e.g. 15dp at density 1.5 gives 22.5 + 0.5 = 23px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Yes opens LoginAc and no just dismisses; this is the prompt used by the collect, feedback
     * and update-request buttons when there is no logged-in user.
     */
    private void loginDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("建议您先登录，以便收藏视频");
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(mContext, LoginAc.class));
            }
        });
        dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * One collect endpoint serves both adding and removing. The request carries only vod_id, and
     * the UI labels are switched only after the server reports success.
     */
    public void addVideoCollectList(VodBean homeVO, TextView collectText, ImageView collectIcon) {
        if (App.getUserInfo() == null) {
            BaseApplication.showToast("未登录");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", homeVO.getVod_id());
        QJHttpMethod.collect(params, new IHttpCallBack<QJHttpResult<CmsUserPointsLog>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserPointsLog> result) {
                if (result.isSuccessful()) {

                    // The direction comes from local state, not from the response: if isCollect
                    // was false the video is now shown as collected, otherwise as removed.
                    if (!isCollect) {
                        isCollect = true;
                        BaseApplication.showToast("收藏成功");
                        collectText.setSelected(true);
                        collectText.setText("已收藏");
                        collectIcon.setSelected(true);
                    } else {
                        isCollect = false;
                        BaseApplication.showToast("取消收藏成功");
                        collectText.setSelected(false);
                        collectText.setText("收藏");
                        collectIcon.setSelected(false);
                    }
                } else {
                    BaseApplication.showToast("收藏失败:" + result.msg);
                }
            }

        }, new IFailure() {
            // Transport failures and error codes land in these empty callbacks, so isCollect and
            // the views stay as they were.
            @Override
            public void onFailure() {

            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public interface MoreCallback {

    }

    public void setMoreCallback(MoreCallback mMoreCallback) {
        this.moreCallback = mMoreCallback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates StickyViewHolder instances.
        StickyViewHolder stickyViewHolder = (StickyViewHolder) holder;
        // Clears infoContainer so that views left from an earlier bind of this recycled holder do
        // not remain.
        stickyViewHolder.infoContainer.removeAllViews();
        // Tag order is score, year, area values, language values, then category values; a null
        // score still yields the tag "0.0分", so index 0 is always the score.
        List<String> datas = new ArrayList<>();
        if (homeVO.getVod_score() == null) {
            datas.add("0.0分");
        } else {
            datas.add(homeVO.getVod_score() + "分");
        }
        if (homeVO.getVod_year() != null) {
            datas.add(homeVO.getVod_year());
        }
        if (homeVO.getVod_area() != null && homeVO.getVod_area().length() != 0) {
            String vod_area = homeVO.getVod_area();
            // String.split drops trailing empty strings, so "香港," gives length 1 and is added
            // whole with the comma. "a, b" gives "a" and " b", and only an entry that is exactly
            // one space is skipped.
            String[] vodArea = vod_area.split(",");
            if (vodArea.length > 1) {
                for (String area : vodArea) {
                    if (area != null && area.length() != 0 && !area.equals(" ")) {
                        datas.add(area);
                    }
                }
            } else {
                datas.add(homeVO.getVod_area());
            }
        }
        if (homeVO.getVod_lang() != null && homeVO.getVod_lang().length() != 0) {
            String vod_lang = homeVO.getVod_lang();
            String[] vodLang = vod_lang.split(",");
            if (vodLang.length > 1) {
                for (String lang : vodLang) {
                    if (lang != null && lang.length() != 0 && !lang.equals(" ")) {
                        datas.add(lang);
                    }
                }
            } else {
                datas.add(homeVO.getVod_lang());
            }
        }
        if (homeVO.getVod_class() != null && homeVO.getVod_class().length() != 0) {
            String vod_class = homeVO.getVod_class();
            String[] vodClass = vod_class.split(",");
            if (vodClass.length > 1) {
                for (String clazz : vodClass) {
                    if (clazz != null && clazz.length() != 0 && !clazz.equals(" ")) {
                        // category tags carry a "class" marker that is stripped again on display
                        datas.add(clazz + "class");
                    }
                }
            } else {
                // A single category is added without the marker, so it displays exactly as stored.
                datas.add(homeVO.getVod_class());
            }
        }
        TagAdapter tagAdapter = new TagAdapter<String>(datas) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag,
                        parent, false);
                // Only the first tag, the score, gets the theme color; all others use black_1.
                if (position == 0) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.app_theme));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.black_1));
                }

                tv.setText(s.replace("class", ""));
                return tv;
            }
        };
        stickyViewHolder.tagLayout.setAdapter(tagAdapter);
        stickyViewHolder.nameText.setText(homeVO.getVodName());
        if (homeVO.getVod_score() == null) {
            stickyViewHolder.scoreText.setText("0.0分  ");
        } else {
            stickyViewHolder.scoreText.setText(homeVO.getVod_score() + "分  ");
        }
        // The detail line always starts with " | ", then adds the year, the raw comma-joined
        // category string (not split here) and the blurb, each only when it is non-null.
        StringBuffer detailSb = new StringBuffer();
        detailSb.append(" | ");
        if (homeVO.getVod_year() != null) {
            detailSb.append(homeVO.getVod_year() + " 丨 ");
        }
        if (homeVO.getVod_class() != null) {
            detailSb.append(homeVO.getVod_class() + " 丨 ");
        }
        if (homeVO.getVod_blurb() != null) {
            detailSb.append(homeVO.getVod_blurb());
        }
        stickyViewHolder.detailText.setText(detailSb.toString());

        // The popup and its contents are rebuilt on every bind, filled straight from homeVO's
        // fields.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_wind_video_info, null);
        ImageView bgPicView = popView.findViewById(R.id.iv_bg_pic);
        ImageLoader.load(mContext, homeVO.getVodPic(), bgPicView);
        TextView title = popView.findViewById(R.id.tv_pop_video_info_title);
        TextView area = popView.findViewById(R.id.tv_pop_video_info_area);
        TextView lang = popView.findViewById(R.id.tv_pop_video_info_lang);
        TextView actor = popView.findViewById(R.id.tv_pop_video_info_actor);
        TextView director = popView.findViewById(R.id.tv_pop_video_info_director);
        TextView score = popView.findViewById(R.id.tv_pop_video_info_score);
        TextView intro = popView.findViewById(R.id.tv_pop_video_info_intro);
        TextView year = popView.findViewById(R.id.tv_pop_video_info_year);
        area.setText("地区: " + homeVO.getVod_area());
        lang.setText("语言: " + homeVO.getVod_lang());
        actor.setText("演员: " + homeVO.getVod_actor());
        director.setText("导演: " + homeVO.getVod_director());
        score.setText("评分: " + homeVO.getVod_score() + "分");
        intro.setText("    " + homeVO.getVod_content());
        title.setText(homeVO.getVodName());
        year.setText("年代: " + homeVO.getVod_year());
        ImageView closeView = popView.findViewById(R.id.im_diss);


        // root must already be laid out when this runs, because its height at bind time fixes the
        // popup height for as long as this popup is used.
        int height = root.getHeight();
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(popView)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .create();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });

        stickyViewHolder.infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the info popup below root, offset 20 pixels downward.
                popWindow.showAsDropDown(root, 0, 20);

            }
        });

        // Restores the collect icon and label from isCollect, so toggles made by
        // addVideoCollectList survive a rebind.
        if (isCollect) {
            stickyViewHolder.collectIcon.setSelected(true);
            stickyViewHolder.collectText.setSelected(true);
            stickyViewHolder.collectText.setText("已收藏");
        } else {
            stickyViewHolder.collectIcon.setSelected(false);
            stickyViewHolder.collectText.setSelected(false);
            stickyViewHolder.collectText.setText("收藏");
        }

        stickyViewHolder.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here loginDialog replaces the plain "未登录" toast in addVideoCollectList.
                if (App.getUserInfo() == null) {
                    loginDialog();
                    return;
                }
                addVideoCollectList(homeVO, stickyViewHolder.collectText, stickyViewHolder.collectIcon);
            }
        });
        // The share sheet receives only the video name and poster URL.
        stickyViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext)
                        .autoOpenSoftInput(false)
                        .asCustom(new ShareBottomPopup(mContext, homeVO.getVodName(), homeVO.getVodPic()
                        ))
                        .show();
            }
        });
        // The feedback event carries the whole VodBean as its payload.
        stickyViewHolder.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getUserInfo() == null) {
                    loginDialog();
                } else {
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_VIDEO_FEEDBACK, homeVO));
                }
            }
        });

        stickyViewHolder.updateNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getUserInfo() == null) {
                    loginDialog();
                } else {
                    // When needWatchAd says an ad is due, the user must confirm and finish a
                    // rewarded ad before requestUpdate runs; otherwise the request is sent at
                    // once.
                    if (AdTimeUtil.needWatchAd()) {
                        new XPopup.Builder(mContext)
                                .isDestroyOnDismiss(true)
                                .asConfirm("催更新", "观看30s激励广告，即可反馈给作者尽快更新", "取消", "催更新",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The loading dialog stays up until one of the ad
                                                // callbacks below hides it.
                                                DialogUtil.show(mContext);
                                                AdHelper.getInstance().showRewardAd(mContext, new AdCallback() {
                                                    @Override
                                                    public void onAdFinished() {
                                                        DialogUtil.hide();
                                                        // Records the reward time, which restarts
                                                        // the ad interval checked by needWatchAd.
                                                        AdTimeUtil.recordAdWatched();
                                                        // The request is sent only from onAdFinished. Closing
                                                        // the ad or an ad error just hides the loading
                                                        // dialog.
                                                        requestUpdate(homeVO.getVod_id());
                                                    }

                                                    @Override
                                                    public void onAdLoaded(boolean success) {
                                                        // Hides the loading dialog as soon as loading ends,
                                                        // whether or not it succeeded; onError also hides it
                                                        // and shows a toast.
                                                        DialogUtil.hide();
                                                    }

                                                    @Override
                                                    public void onError(String msg) {
                                                        BaseApplication.showToast("加载广告失败:" + msg);
                                                        DialogUtil.hide();
                                                    }
                                                });
                                            }
                                        }, null, false)
                                .show();
                    } else {
                        requestUpdate(homeVO.getVod_id());
                    }
                }
            }
        });

        stickyViewHolder.dlanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new casting device popup is created on each tap.
                DlanListPopBack dlanPopup = new DlanListPopBack(mContext);
                new XPopup.Builder(mContext).asCustom(dlanPopup)
                        .show();
            }
        });

        stickyViewHolder.downLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download event carries no payload.
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_DOWN, null));
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.video_infor_sticky, parent, false));
    }

    /**
     * Holds the row's views; several lookups in the constructor are kept only as locals and not
     * stored.
     */
    static class StickyViewHolder extends RecyclerView.ViewHolder {

        private TagFlowLayout tagLayout;
        private TextView nameText;
        private TextView detailText;
        private TextView collectText;
        private TextView scoreText;
        private TextView infoText;
        private TextView dlanText;
        private LinearLayout collectLayout;
        private LinearLayout shareLayout;
        private LinearLayout feedbackLayout;
        private LinearLayout downLayout;
        private LinearLayout updateNoLayout;
        private LinearLayout infoContainer;
        private ImageView collectIcon;

        public StickyViewHolder(View itemView) {
            super(itemView);
            tagLayout = itemView.findViewById(R.id.fl_tag);
            nameText = itemView.findViewById(R.id.tv_v_name);
            detailText = itemView.findViewById(R.id.tv_v_detail);
            TextView updateNoText = itemView.findViewById(R.id.tv_update_no);
            collectText = itemView.findViewById(R.id.tv_v_collect);
            TextView shareText = itemView.findViewById(R.id.tv_v_share);
            collectText = itemView.findViewById(R.id.tv_v_collect);
            TextView jushuText = itemView.findViewById(R.id.tv_jushu);
            TextView lineText = itemView.findViewById(R.id.tv_line);
            scoreText = itemView.findViewById(R.id.tv_score);
            dlanText = itemView.findViewById(R.id.tv_tq);
            infoText = itemView.findViewById(R.id.tv_v_info);
            TextView feedbackText = itemView.findViewById(R.id.tv_v_fk);
            RelativeLayout updateLayout = itemView.findViewById(R.id.rv_update);
            infoContainer = itemView.findViewById(R.id.hc_v_info);
            TextView dwonInfoText = itemView.findViewById(R.id.tv_dwon_info);
            collectLayout = itemView.findViewById(R.id.ll_collect);
            collectIcon = itemView.findViewById(R.id.iv_collect);
            shareLayout = itemView.findViewById(R.id.ll_share);
            feedbackLayout = itemView.findViewById(R.id.ll_fk);
            downLayout = itemView.findViewById(R.id.ll_down);
            updateNoLayout = itemView.findViewById(R.id.ll_update_no);
        }
    }

    /**
     * Sends a "please update" request for vod_id and toasts the server's message whether or not it
     * succeeds. The empty failure and error callbacks leave the screen unchanged.
     */
    public void requestUpdate(long vod_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vod_id);
        QJHttpMethod.requestUpdate(params, new IHttpCallBack<QJHttpResult<CmsTopicListBean>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsTopicListBean> result) {
                if (result.isSuccessful()) {
                    BaseApplication.showToast(result.msg);
                } else {
                    BaseApplication.showToast(result.msg);
                }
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
}
