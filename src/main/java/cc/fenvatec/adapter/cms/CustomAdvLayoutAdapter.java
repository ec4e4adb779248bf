/*
 * Shows one custom advert image as a single-row vlayout section, choosing one of three layouts by
 * type. Binding loads the advert's picture and sets a tap handler. A tap either opens the link in
 * an external viewer or, for a link without "http", finishes the current activity and starts the
 * video player on that id.
 */
package cc.fenvatec.adapter.cms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import app.App;
import ll.dy.bean.qiji.http.config.CustomAdvert;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;

public class CustomAdvLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private CustomAdvert advert;
    /**
     * Selects the row layout: 1 and 3 pick the two left-aligned variants, and any other value
     * picks the default layout.
     */
    private int type;
    private LayoutHelper mLayoutHelper;
    private int mCount = 1;

    public CustomAdvLayoutAdapter(Context mContext, LayoutHelper mLayoutHelper, CustomAdvert advert, int type) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.advert = advert;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 1) {
            return new BannerViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.home_custom_adv_left, parent, false));
        } else if (type == 3) {
            return new BannerViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.home_custom_adv_left_3, parent, false));
        } else {
            return new BannerViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.home_custom_adv, parent, false));
        }
    }

    private void bindBanner(BannerViewHolder bannerViewHolder) {
        // Without a non-empty picture URL nothing is loaded and no click listener is attached.
        if (advert != null && advert.getVod_pic() != null && advert.getVod_pic().length() > 0) {
            Glide.with(mContext)
                    .load(advert.getVod_pic())
                    .fitCenter()
                    .into(bannerViewHolder.bannerImage);

            bannerViewHolder.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty or null link makes the tap do nothing.
                    if (advert.getVod_link() == null || advert.getVod_link().length() == 0) {
                        return;
                    }
                    // The check only looks for "http" anywhere in the string. In the other branch
                    // the link must be decimal digits within int range, or Integer.parseInt
                    // throws, and mContext must be an Activity for the cast to succeed.
                    if (advert.getVod_link().contains("http")) {
                        Uri uri = Uri.parse(advert.getVod_link());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);

                    } else {
                        // a link without "http" is a video id to play
                        int vodId = Integer.parseInt(advert.getVod_link());
                        ((Activity) mContext).finish();
                        // Starts the player with the application context, because the hosting
                        // activity has just been finished.
                        PlayerActivityJavaPip.start(App.getContext(),vodId,advert.getVod_name(),false,true);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder) holder);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            LinearLayout linearLayout = itemView.findViewById(R.id.ll_adv_custom);
            bannerImage = itemView.findViewById(R.id.iv_adv_image);
        }
    }
}
