/*
 * Shows one row of custom-ad content inside a vlayout DelegateAdapter, using the LayoutHelper
 * passed to the constructor. The row is inflated from home_custom_adv. Binding hands the
 * BannerViewHolder to bindBanner, which is where its contents would be filled.
 */
package cc.fenvatec.adapter.cms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import ll.dy.bean.qiji.http.config.CustomAdvert;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class MyFgUserInfoLayoutAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper mLayoutHelper;
    /**
     * Fixed at 1, so getItemCount always reports a single row and this section takes exactly one
     * position in the combined list.
     */
    private int mCount = 1;
   private    Context mContext;
    private int type;
   private CustomAdvert advert;

    public MyFgUserInfoLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter uses the returned helper to place this section, so the same helper
        // instance is given out on every call.
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the root's layout params resolve against the
        // RecyclerView, while the RecyclerView attaches the view itself.
        return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_custom_adv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast works because onCreateViewHolder builds a BannerViewHolder for every view type.
        bindBanner((BannerViewHolder) holder);
    }

    /**
     * 绑定轮播图
     */
    private void bindBanner(BannerViewHolder holder) {

    }
    static class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
            LinearLayout llCustomAdv=itemView.findViewById(R.id.ll_adv_custom);
            ImageView ivAdvImage=itemView.findViewById(R.id.iv_adv_image);
        }
    }

}
