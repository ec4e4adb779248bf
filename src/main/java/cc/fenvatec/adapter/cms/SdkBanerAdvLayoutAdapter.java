/*
 * Hosts two ad containers in one vlayout row: an SDK banner and an SDK information ad. Each
 * container is shown and filled through AdHelper only when its flag in App.getNewAdConfig() is on,
 * and hidden otherwise. The isFirst flag limits that work to the first bind. Later binds return
 * early and leave both containers as they are.
 */
package cc.fenvatec.adapter.cms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import ads.AdCallback;
import cc.fenvatec.ad.AdHelper;
import app.App;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * banner 广告
 */

public class SdkBanerAdvLayoutAdapter extends DelegateAdapter.Adapter {
   private static final String TAG = "SdkBanerAdvLayoutAdapter";
    private LayoutHelper mLayoutHelper;
    private int mCount = 1;
    private Context mContext;
    /**
     * Set to true at the end of the first bind and never reset in this class, so each adapter
     * instance requests its ads at most once.
     */
    private boolean isFirst = false;

    public SdkBanerAdvLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new AdvViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_sdk_banner_adv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdvViewHolder advViewHolder = (AdvViewHolder) holder;
        // Returning early stops the ads from being requested again whenever the RecyclerView
        // rebinds this row.
        if (isFirst) {
            return;
        }
        // The information flag is read before the banner check, but it is applied only after the
        // banner container is handled.
        boolean informationStatus = App.getNewAdConfig().getInformation_config().getHome_information_status();
        if (App.getNewAdConfig().getSplash_banner_cd_config().getHome_banner_status()) {
            advViewHolder.bannerContainer.setVisibility(View.VISIBLE);
            this.bindSDKAdvBaner(advViewHolder);
        } else {
            advViewHolder.bannerContainer.setVisibility(View.GONE);
        }
        if (informationStatus) {
            advViewHolder.informationContainer.setVisibility(View.VISIBLE);
            this.bindSDKAdvInformation(advViewHolder);
        } else {
            advViewHolder.informationContainer.setVisibility(View.GONE);
        }
        isFirst = true;
    }

    private void bindSDKAdvBaner(final AdvViewHolder advViewHolder) {
        // Clears whatever is already in the container before AdHelper adds the new banner view.
        advViewHolder.bannerContainer.removeAllViews();
        // None of the callbacks change visibility, so the container stays visible by config even
        // when loading fails.
        AdHelper.getInstance().showBanner(mContext, advViewHolder.bannerContainer, new AdCallback() {

            @Override
            public void onAdFinished() {

            }

            @Override
            public void onAdLoaded(boolean success) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }
    private void bindSDKAdvInformation(final AdvViewHolder advViewHolder) {
        // Cleared for the same reason as the banner container, before showInformation fills it.
        advViewHolder.informationContainer.removeAllViews();
        AdHelper.getInstance().showInformation(mContext, advViewHolder.informationContainer, new AdCallback() {
            @Override
            public void onAdFinished() {

            }

            @Override
            public void onAdLoaded(boolean success) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Holds the two FrameLayouts that AdHelper fills: one for the banner, one for the information
     * ad.
     */
    static class AdvViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout bannerContainer;
        private FrameLayout informationContainer;

        public AdvViewHolder(View itemView) {
            super(itemView);
            bannerContainer=itemView.findViewById(R.id.fl_adv_sdk_home_banner);
            informationContainer=itemView.findViewById(R.id.fl_adv_sdk_home_home_information);
        }
    }
}
