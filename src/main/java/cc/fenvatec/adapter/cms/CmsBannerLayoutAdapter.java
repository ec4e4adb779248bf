/*
 * Supplies one banner row to a vlayout DelegateAdapter list. The row shows the images and titles
 * of a VodBean list in an auto-playing carousel, plus an optional notice line from the home
 * config. The banner from the latest bind is kept in mBanner, so startBanner and stopBanner can
 * control autoplay from outside. Taps are passed to the BannerCallback, if one is set, with the
 * tapped VodBean. The item list is held by reference and read both at bind time and at click time.
 */
package cc.fenvatec.adapter.cms;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import app.AppConfig;
import app.App;
import ll.dy.bean.cms.VodBean;
import ll.dy.util.ColorItem;
import ll.dy.util.GlideImageLoader;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CmsBannerLayoutAdapter extends DelegateAdapter.Adapter {

    private Context mContext;

    private LayoutHelper mLayoutHelper;

    private List<VodBean> mItemBeanList;

    /**
     * One row only; the number of videos goes into the banner, not into the item count.
     */
    private int mCount = 1;
    private Banner mBanner;
    private int bannerHeight;
    private int count;

    private List<ColorItem> colorList = new ArrayList<>();
    private boolean isInit = true;
    private BannerCallback bannerCallback;

    public CmsBannerLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VodBean> itemBeanList) {

        mContext = context;
        mLayoutHelper = layoutHelper;
        mItemBeanList = itemBeanList;
    }

    /**
     * 如果设置count则需要重写此函数，指定当前adapter样式需要的itemView个数
     */
    @Override
    public int getItemCount() {
        return mCount;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder) holder);
    }

    private void bindBanner(BannerViewHolder holder) {
        count = mItemBeanList.size();
        // Stored so that startBanner and stopBanner act on the banner from the most recent bind;
        // before any bind they do nothing.
        mBanner = holder.banner;
        setBannerData(holder);
    }

    private void setBannerData(BannerViewHolder holder) {

        List<String> imgUrlsList = new ArrayList<>();
        List<String> bannerTitleList = new ArrayList<>();
        // The image and title lists are filled in the same loop, so index i in both lists, and in
        // mItemBeanList, refers to the same video; the click handler relies on this.
        for (VodBean itemBean : mItemBeanList) {
            // The slide image is preferred; the plain cover is used only when the slide is null,
            // and an empty slide string is still used.
            if (itemBean.getVodPicSlide() != null) {
                String vodPicSlide = itemBean.getVodPicSlide();
                // A relative upload path without "http" is made absolute with AppConfig.apiHost
                // and a "/": "upload/vod/a.jpg" becomes apiHost + "/upload/vod/a.jpg".
                if (vodPicSlide.contains("upload/vod/") && !vodPicSlide.contains("http")) {
                    vodPicSlide = AppConfig.apiHost + "/" + vodPicSlide;
                }
                imgUrlsList.add(vodPicSlide);
            } else {
                // getVodPic() must be non-null when there is no slide. Here apiHost is joined
                // directly to the path, with no separator added.
                String vodPic = itemBean.getVodPic();
                if (vodPic.contains("upload/vod/") && !vodPic.contains("http")) {
                    vodPic = AppConfig.apiHost + vodPic;
                }
                imgUrlsList.add(vodPic);
            }
            bannerTitleList.add(itemBean.getVodName());
        }
        // The notice row is hidden when the configured message is null or empty and shown with the
        // message otherwise. App.getHomeConfig() and its config must already be loaded when the
        // row binds.
        if (App.getHomeConfig().getConfig().getApp_home_msg()==null||App.getHomeConfig().getConfig().getApp_home_msg().length()==0){
            holder.noticeLayout.setVisibility(View.GONE);
        }else {
            holder.titleView.setText(App.getHomeConfig().getConfig().getApp_home_msg());
            holder.noticeLayout.setVisibility(View.VISIBLE);
        }

          // These settings are applied before start(): a four-second delay, Glide loading, a
          // depth-page transition, and a circle indicator with the title inside the image.
          holder.banner.setDelayTime(4000);
        holder.banner.setImageLoader(new GlideImageLoader());
        holder.banner.setImages(imgUrlsList);
        holder.banner.setBannerTitles(bannerTitleList);
        holder.banner.setBannerAnimation(Transformer.DepthPage);
        holder.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
        holder.banner.start();

        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerCallback != null) {
                    // position is used directly as an index into mItemBeanList, which matches the
                    // order in which the images were added.
                    bannerCallback.onBannerItemClick(mItemBeanList.get(position));
                }
            }
        });

    }

    /**
     *  指定使用哪一种LayoutHelper
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tuijian_banner,
                viewGroup, false));
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public Banner getmBanner() {
        return mBanner;
    }

    public void setmBanner(Banner mBanner) {
        this.mBanner = mBanner;
    }


    /**
     * Resumes autoplay on the last bound banner; does nothing if no row has been bound yet.
     */
    public void startBanner() {
        Log.e("hhd2", "startBanner" + (mBanner == null));
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }

    }

    public void stopBanner() {
        Log.e("hhd2", "stopBanner" + (mBanner == null));
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    public void setBannerCallback(BannerCallback callback) {
        bannerCallback = callback;
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private TextView titleView;
        private LinearLayout noticeLayout;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            titleView = itemView.findViewById(R.id.scrollTextView);
            noticeLayout=itemView.findViewById(R.id.ll_notice);
        }
    }

    public interface BannerCallback {
        void onBannerItemClick(VodBean item);
    }
}
