/*
 * Binds a list of episode URLs for one video into item views, each showing the cover, title,
 * collect, share and comment controls, a VIP or ad gate over the player, and an optional banner
 * ad. Every row reads the same VodBean, CmsDetailInfo and collect flag kept on the adapter.
 * setCmsDetailInfo must run before any bind, because onBindViewHolder reads it without a null
 * check. setVodBean must run before the info, collect, share and comment controls get filled.
 * setNewData swaps the URL list and the play source index together, and that index picks which
 * play list's player info decides the gate.
 */
package cc.yx.ui.video.ui.adpater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.yx.R;
import cc.fenvatec.ad.AdHelper;
import ll.dy.adapter.StickyTitleAdapter;
import app.App;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsUserPointsLog;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.dialog.ShareBottomPopup;
import cc.yx.ui.dialog.TikTokCommentPop;
import cc.yx.ui.dialog.TikTokVideonInfoPop;
import cc.yx.ui.video.ui.TikTokView;
import ll.dy.util.AdTimeUtil;
import ll.dy.util.TimeUtil;
import ll.dy.util.ScreenUtil;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {
    private static final String TAG = "TikTokAdapter";
    /**
     * This is the caller's own list object, not a copy made here, so setNewData clears and refills
     * the caller's list too.
     */
    private List<StickyTitleAdapter.CmsDetailInfo.Url> videos;
    /**
     * The comment popup is built on the first tap of any row's comment count and reused for every
     * later tap. Later taps show that first popup again and do not build a new one.
     */
    private BasePopupView basePopupView;
    private int urlPosition = 0;

    /**
     * Refreshed from cmsDetailInfo at every bind, so it shows the count of the info object most
     * recently set.
     */
    private int comment_count;
    /**
     * Index into cmsDetailInfo's vod_play_list. It must be in range of that list, or get throws
     * during binding.
     */
    private int sourcePosition = 0;
    private VodBean vodBean;
    private boolean is_collect;
    private StickyTitleAdapter.CmsDetailInfo cmsDetailInfo;

    public TikTokAdapter(List<StickyTitleAdapter.CmsDetailInfo.Url> list) {
        videos = list;
    }


    /**
     * Prompts the user to log in before collecting. The positive button starts LoginAc from the
     * given context, and the negative button only dismisses the dialog.
     */
    private void loginDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("建议您先登录，以便收藏视频");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(context, LoginAc.class));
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
     * The same collect request is sent whether collecting or uncollecting. The local is_collect
     * flag, not the response body, decides which message and style follow a successful reply.
     */
    public void addVideoCollectList(VodBean vod, TextView tv_collect) {
        // The click handler already sends logged-out users to loginDialog. This check covers other
        // callers, which get a toast and no request.
        if (App.getUserInfo() == null) {
            BaseApplication.showToast("未登录");
            return;
        }
        HashMap params = new HashMap<>();
        params.put("vod_id", vod.getVod_id());
        QJHttpMethod.collect(params, new IHttpCallBack<QJHttpResult<CmsUserPointsLog>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserPointsLog> result) {
                // On a reply that is not successful, is_collect and the button stay unchanged and
                // the server message is shown.
                if (result.isSuccessful()) {
                    if (is_collect) {
                        is_collect = false;
                        BaseApplication.showToast("取消收藏成功");
                        tv_collect.setSelected(false);
                        tv_collect.setText("收藏");
                        // getCompoundDrawables returns left, top, right, bottom, so index 1 tints
                        // the drawable above the label.
                        tv_collect.getCompoundDrawables()[1].setTint(Color.WHITE);
                    } else {
                        is_collect = true;
                        BaseApplication.showToast("收藏成功");
                        tv_collect.setSelected(true);
                        tv_collect.getCompoundDrawables()[1].setTint(tv_collect.getContext().getResources().getColor(R.color.app_theme));
                        tv_collect.setText("已收藏");
                    }

                } else {
                    BaseApplication.showToast("收藏失败:" + result.msg);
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


    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Resets the shared collect flag from the server info. It does not notify, so rows already
     * bound keep their old collect style until they are rebound.
     */
    public void setCmsDetailInfo(StickyTitleAdapter.CmsDetailInfo cmsDetailInfo) {
        this.cmsDetailInfo = cmsDetailInfo;
        is_collect = cmsDetailInfo.isIs_collect();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so each row picks up the new
     * sourcePosition's player info for its gate.
     */
    public void setNewData(List<StickyTitleAdapter.CmsDetailInfo.Url> urls, int sourcePosition) {
        this.sourcePosition = sourcePosition;
        videos.clear();
        videos.addAll(urls);
        notifyDataSetChanged();
    }

    public void setmPreviousUrlPosition(int mPreviousUrlPosition) {

    }

    public void setUrlPosition(int position) {
        this.urlPosition = position;

    }

    /**
     * Does not notify. Rows bound while vodBean was null stay without info and action controls
     * until they are rebound.
     */
    public void setVodBean(VodBean vodBean) {
        this.vodBean = vodBean;
    }


    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        comment_count = cmsDetailInfo.getComment_count();

        // Without a vodBean, the row skips the cover, titles and the collect, share and comment
        // controls. It still gets the resources button, the gate and the banner below.
        if (vodBean != null) {
            StickyTitleAdapter.CmsDetailInfo.Url url = videos.get(position);
            Glide.with(holder.thumb.getContext())
                    .load(vodBean.getVodPic())
                    .placeholder(android.R.color.background_dark)
                    .into(holder.thumb);

            Glide.with(holder.tiktok_video_info_pic.getContext())
                    .load(vodBean.getVodPic())
                    .placeholder(android.R.color.background_dark)
                    .into(holder.tiktok_video_info_pic);
            holder.tiktok_video_info_title.setText(vodBean.getVodName());
            // For example, an episode name "EP1" and remarks "HD" give "EP1·HD".
            holder.tiktok_video_info_title_other.setText(url.getName() + "·" + vodBean.getVodRemarks());
            Log.d(TAG, "onBindViewHolder: " + position + "----" + url.getName());
            holder.tiktok_video_info_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TikTokVideonInfoPop tikTokVideonInfoPop = new TikTokVideonInfoPop(v.getContext(), vodBean);
                    // The popup takes 40% of the screen height, so a 2000 px screen gives an 800
                    // px popup.
                    new XPopup.Builder(v.getContext())
                            .popupHeight((int) (ScreenUtil.getScreenHeight() * 0.4f))
                            .asCustom(tikTokVideonInfoPop)
                            .show();
                }
            });
            // is_collect is one field shared by every holder (every row is the same video): taken
            // from cmsDetailInfo when it is set and kept up to date by a collect tap.
            if (is_collect) {
                holder.tv_collect.setSelected(true);
                holder.tv_collect.getCompoundDrawables()[1].setTint(holder.tv_collect.getContext().getResources().getColor(R.color.app_theme));
                holder.tv_collect.setText("已收藏");
            } else {
                holder.tv_collect.getCompoundDrawables()[1].setTint(Color.WHITE);
                holder.tv_collect.setSelected(false);
                holder.tv_collect.setText("收藏");
            }
            holder.tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.getUserInfo() == null)
                        loginDialog(holder.tv_collect.getContext());
                    else
                        addVideoCollectList(vodBean, holder.tv_collect);


                }
            });

            holder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(v.getContext())
                            .autoOpenSoftInput(false)
                            .asCustom(new ShareBottomPopup(v.getContext(), vodBean.getVodName(), vodBean.getVodPic()))
                            .show();
                }
            });


            // Concatenating with "" passes a String. setText(int) would treat the count as a
            // string resource id.
            holder.tv_reviewnfo.setText("" + comment_count);
            holder.tv_reviewnfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TikTokCommentPop tikTokCommentPop = new TikTokCommentPop(v.getContext(), vodBean, cmsDetailInfo);
                    if (basePopupView == null) {
                        basePopupView = new XPopup.Builder(v.getContext())
                                .popupHeight((int) (ScreenUtil.getScreenHeight() * 0.4f))
                                .asCustom(tikTokCommentPop);
                    }
                    basePopupView.show();
                }
            });
        }
        holder.tv_resources.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts MessageEvent code 8115 with no payload on the default bus. Whatever
                // subscribes to that code handles the tap.
                EventBus.getDefault().post(new MessageEvent(8115, null));

            }
        });
        // The gate depends on the player info of the current play source, not on anything in the
        // episode URL alone.
        StickyTitleAdapter.CmsDetailInfo.PlayerInfo playerInfo = ((StickyTitleAdapter.CmsDetailInfo.VodPlayList) cmsDetailInfo.getVod_play_list().get(sourcePosition)).getPlayer_info();
        StickyTitleAdapter.CmsDetailInfo.Url url1 = videos.get(position);
        int vip_type = playerInfo.getVip_type();
        // With vip_type 1, the overlay shows only for a VIP episode whose ad has not succeeded,
        // viewed by a logged-out or non-VIP user. Every other case hides it.
        if (vip_type == 1) {
            if (url1.isVIp() && !url1.isAdSuccess()) {
                if (App.getUserInfo() == null || !App.getUserInfo().user.isIs_vip()) {
                    // The ad-enabled argument comes from the player info's vip_type_adv_in, so
                    // whether the ad option is offered is set per play source.
                    holder.mTikTokView.updateVipState(View.VISIBLE, playerInfo.getVip_type_adv_in(), "当前线路为VIP线路,请开通VIP观看", "看广告免本集", vip_type, this);
                } else
                    holder.mTikTokView.updateVipState(View.GONE, playerInfo.getVip_type_adv_in(), "当前线路为VIP线路,请开通VIP观看", "看广告免本集", vip_type, this);
            } else
                holder.mTikTokView.updateVipState(View.GONE, false, "", "", vip_type, this);
        } else {
            // For sources that are not VIP, AdTimeUtil.needWatchAd alone decides whether an ad
            // must be watched before playing. The ad option is then always enabled.
            boolean playIncentive = AdTimeUtil.needWatchAd();
            if (playIncentive) {
                // The configured long is cast to int before formatting. That is harmless as long
                // as the configured free-play time fits in an int.
                long play_incentive_next_time = App.getNewAdConfig().getIncentive_config().getPlay_incentive_next_time();
                String videoPlayMsg = "完整观看一次广告,可以免费观看" + TimeUtil.formatDuration((int) play_incentive_next_time) + "视频";

                if (App.getHomeConfig().getConfig().getPlay_text_msg() != null) {
                    // 后台配置了文案则优先使用
                    videoPlayMsg = App.getHomeConfig().getConfig().getPlay_text_msg();
                }

                holder.mTikTokView.updateVipState(View.VISIBLE, true, videoPlayMsg, "观 看 广 告", vip_type, this);
            } else {
                holder.mTikTokView.updateVipState(View.GONE, false, "", "", vip_type, this);
            }
        }

        // The banner is loaded into each row's own container when enabled. Otherwise the container
        // is hidden so it takes no space.
        boolean play_banner_status = App.getNewAdConfig().getBanner_ad_config().getPlay_banner_status();
        if (play_banner_status)
            AdHelper.getInstance().showBanner(holder.fv_banner.getContext(), holder.fv_banner, null);
        else
            holder.fv_banner.setVisibility(View.GONE);

        StickyTitleAdapter.CmsDetailInfo.Url url = videos.get(position);
        // Records which adapter position this holder was last bound to, for code that has only the
        // holder.
        holder.mPosition = position;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        // Passing attachToRoot false leaves attaching the view to RecyclerView, while the parent's
        // layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        return new VideoHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Caches every view lookup once per inflated item, so binding does no findViewById calls.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        private ImageView thumb;

        private CircleImageView tiktok_video_info_pic;
        private TextView tiktok_video_info_title, tiktok_video_info_title_other,
                tv_collect, tv_share, tv_reviewnfo, tv_resources;

        public FrameLayout fv_banner;

        public FrameLayout mPlayerContainer;
        public TikTokView mTikTokView;
        public int mPosition;

        VideoHolder(View rootView) {
            super(rootView);
            mTikTokView = rootView.findViewById(R.id.tiktok_View);
            // The thumbnail is found inside the TikTokView, not the root, so its id only needs to
            // be unique within that view.
            thumb = mTikTokView.findViewById(R.id.iv_thumb);

            mPlayerContainer = rootView.findViewById(R.id.container);

            tiktok_video_info_pic = rootView.findViewById(R.id.tiktok_video_info_pic);
            tiktok_video_info_title_other = rootView.findViewById(R.id.tiktok_video_info_title_other);
            tv_reviewnfo = rootView.findViewById(R.id.tv_reviewnfo);
            tiktok_video_info_title = rootView.findViewById(R.id.tiktok_video_info_title);
            tv_collect = rootView.findViewById(R.id.tv_collect);
            tv_share = rootView.findViewById(R.id.tv_share);
            tv_resources = rootView.findViewById(R.id.tv_resources);
            fv_banner = rootView.findViewById(R.id.fv_banner);
            // Tagging the root with its holder lets code that has only the item view get the
            // holder and its mPosition back.
            rootView.setTag(this);
        }
    }


}
