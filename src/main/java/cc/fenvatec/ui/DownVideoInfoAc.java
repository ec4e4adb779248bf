/*
 * Download manager screen with two pages, downloading and completed, shown in a ViewPager under a
 * TabLayout. Each page is a BasePage whose rootView the pager adapter adds directly, so no
 * fragments are involved. A page loads through its initData only when it becomes selected, plus
 * once for the starting page. A tab listener enlarges the selected tab's second child view and
 * restores the previous one. initSubViews sets up the toolbar and uses flags from App.getNewAdConfig()
 * to show or hide the banner and information ad containers, and possibly an interstitial ad.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.ad.AdHelper;
import app.App;
import app.BaseActivity;
import cc.fenvatec.base.BasePage;
import cc.fenvatec.base.CompletedPage;
import cc.fenvatec.base.DownloadingPage;
import ll.dy.bean.MessageEvent;
import ll.dy.util.AdTimeUtil;
import ll.dy.util.DeviceUtil;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownVideoInfoAc extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.av_native_ad)
    FrameLayout av_native_ad;
    @BindView(R.id.av_native_ad_information)
    FrameLayout av_native_ad_information;
    /**
     * Pages and their tab titles are parallel lists indexed by tab position. The adapter takes its
     * count from viewpageData and its titles from subData, so both lists must keep the same length
     * and order.
     */
    List<BasePage> viewpageData = new ArrayList<BasePage>();
    List<String> subData = new ArrayList<>();
    @BindView(R.id.tb_layout)
    TabLayout tbLayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    // 用于记录上一次选中的视图
    private View oldView;
    /**
     * Index of the current page; it starts from the "mPosition" extra and is updated on every tab
     * selection.
     */
    private int mPosition;
    private ArrayList<Fragment> mFragments;
    /**
     * The last tab handled by the listener, so a repeated call for the same tab returns early
     * without re-animating.
     */
    private TabLayout.Tab oldTab;


    @Override
    protected void initData() {
        subData.add("正在下载");
        subData.add("已经完成");
        viewpageData.add(new DownloadingPage(this));
        viewpageData.add(new CompletedPage(this));
        // The adapter is set before setupWithViewPager, because the tabs are built from its count
        // and page titles.
        viewpager.setAdapter(new myPagerAdapter());
        tbLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new PageChangeListener());
        tbLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Must be 0 or 1, or viewpageData.get below throws IndexOutOfBoundsException.
        mPosition = getIntent().getIntExtra("mPosition", 0);
        viewpager.setCurrentItem(mPosition);
        // Called directly so the starting page loads even when the pager raises no onPageSelected
        // for it, as with the default item 0.
        viewpageData.get(mPosition ).initData();



        // Assumes tab.view is a LinearLayout with at least two children. Child 1 is scaled to 1.2
        // and the previously scaled child back to 1, and clipping is turned off so the enlarged
        // view is not cut off.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 如果点击的是同一个Tab，不需要做处理直接跳过
                if (tab == oldTab) {
                    return;
                }
                oldTab = tab;
                // 恢复之前被选中View的大小
                if (oldView != null) {
                    oldView.animate().scaleX(1F).scaleY(1F).start();
                }
                // 获取选中tab的容器View
                LinearLayout tabView = tab.view;
                // 设置tabLayout中子视图不要被裁剪
                tabView.setClipChildren(false);
                tabView.setClipToPadding(false);
                // 获取选中Tab容器中的第二个子View并放大
                View icon = tabView.getChildAt(1);

                icon.animate().scaleX(1.2F).scaleY(1.2F).start();

                mPosition = tab.getPosition();
                // 记录上一次被选中的View，用于其他Tab选中时将其恢复原样
                oldView = icon;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tbLayout.addOnTabSelectedListener(tabSelectedListener);

        // The listener is attached after the tabs already exist, so it never saw the first
        // selection; it is invoked by hand for tab 0.
        TabLayout.Tab tab = tbLayout.getTabAt(0);
        if (tab != null) {
            // 手动调用以初始化第一个Tab
            tabSelectedListener.onTabSelected(tab);
        }


    }


    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        initImmersionBar();

        boolean down_information_status = App.getNewAdConfig().getInformation_config().getDown_information_status();

        boolean down_banner_status = App.getNewAdConfig().getSplash_banner_cd_config().getDown_banner_status();

        // Each ad container is filled only when its config flag is true; otherwise it is set to
        // GONE so it takes no space.
        if (down_banner_status) {
            AdHelper.getInstance().showBanner(this, av_native_ad, null);
        } else {
            av_native_ad.setVisibility(View.GONE);
        }

        if (down_information_status) {
            AdHelper.getInstance().showInformation(this, av_native_ad_information, null);
        } else {
            av_native_ad_information.setVisibility(View.GONE);
        }


        // Tablets and phones use own interstitial flags. lastInterstitialTime gets the current time
        // in whole seconds before the ad is shown, e.g. 123456789 ms becomes 123456.
        if (DeviceUtil.isTablet(this)) {

            if (App.getNewAdConfig().getInterstitial_config().getHome_pad_interstitial_status() && AdTimeUtil.canShowInterstitial()) {
                AdTimeUtil.lastInterstitialTime = new Date().getTime() / 1000;
                AdHelper.getInstance().showInterstitial(this, null, null);
            }
        } else {
            if (App.getNewAdConfig().getInterstitial_config().getHome_interstitial_status() && AdTimeUtil.canShowInterstitial()) {
                AdTimeUtil.lastInterstitialTime = new Date().getTime() / 1000;
                AdHelper.getInstance().showInterstitial(this, null, null);
            }
        }


    }


    @Override
    protected int intView() {
        return R.layout.ac_down;
    }


    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initEvent() {

    }


    /**
     * Pages are plain views. instantiateItem returns the rootView itself as the page key, which is
     * why isViewFromObject compares by identity.
     */
    public class myPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewpageData.size();
        }

        //返回 true 表示来自于对象
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {

            return view == o;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // rootView must have no parent when added, or addView throws IllegalStateException.
            View view = viewpageData.get(position).rootView;
            container.addView(view);
            return view;
        }




        /**
         * TabLayout标题
         *
         * @param position
         * @return
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return subData.get(position).toString();
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            BasePage pg = viewpageData.get(position);
            // Besides removing the view, the page is unregistered from the default EventBus when
            // the pager discards it.
            EventBus.getDefault().unregister(pg);
            container.removeView((View) object);

        }
    }


    class PageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs initData every time a page is selected, so switching back to a tab reloads it.
            viewpageData.get(position).initData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
