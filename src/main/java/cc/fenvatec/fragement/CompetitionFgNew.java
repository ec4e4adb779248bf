/*
 * Builds a ranking screen of swipeable list pages with a tab strip above them. initData picks the
 * pages from the home config: three fixed day, week and month pages when the rank list type is
 * "0", otherwise one tab per configured type. subData and viewpageData are filled in step, so
 * index i holds a tab title and its page. The pager adapter shows each page's root view, and the
 * page listener calls initData on a page when it becomes selected. A tab listener enlarges the
 * selected tab's label and shrinks the previous one.
 */
package cc.fenvatec.fragement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cc.fenvatec.R;
import app.App;
import cc.fenvatec.base.BaseFragment;
import cc.fenvatec.base.BasePage;
import cc.fenvatec.base.VideoListPage;
import ll.dy.bean.MessageEvent;
import cc.yx.bean.qiji.http.config.TypeList;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompetitionFgNew extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    List<BasePage> viewpageData = new ArrayList<>();
    List<String> subData = new ArrayList<>();
    @BindView(R.id.tb_layout)
    TabLayout tbLayout;
    private ArrayList<Fragment> mFragments;
    private int mPosition;
    private View oldView;
    private TabLayout.Tab oldTab;
    boolean istg = false;

    @Override
    public int initView() {
        return R.layout.home_competition_new;
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {
    }

    @Override
    public void initData() {
        super.initData();
        initImmersionBar();
        // MODE_FIXED suits the three known tabs. The config-driven branch can produce any number
        // of tabs, so it uses MODE_SCROLLABLE.
        if ("0".equals(App.getHomeConfig().getApp_page_setting().getApp_page_rank_list_type())){
            tbLayout.setTabMode(TabLayout.MODE_FIXED);
            subData.add("日榜");
            subData.add("周榜");
            subData.add("月榜");
            // The second argument is the rank period or type id handed to each VideoListPage.
            viewpageData.add(new VideoListPage(getContext(), 1));
            viewpageData.add(new VideoListPage(getContext(), 2));
            viewpageData.add(new VideoListPage(getContext(), 3));
        }else {
            for (TypeList typeList : App.getHomeConfig().getType_list()) {
                subData.add(typeList.getType_name());
                viewpageData.add(new VideoListPage(getContext(), typeList.getType_id()));
            }
            tbLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // The adapter must be set before setupWithViewPager, which creates one tab per page using
        // getPageTitle.
        viewpager.setAdapter(new myPagerAdapter());

        //设置跟随滑动
        tbLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new CompetitionPageListener());
        tbLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // ViewPager does not call onPageSelected for the page shown at start, so the first page is
        // initialised here directly.
        viewpageData.get(0).initData();
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skipping the tab already handled keeps the direct call below, and a later
                // callback for the same tab, from restarting the animation.
                if (tab == oldTab) {
                    return;
                }
                oldTab = tab;
                if (oldView != null) {
                    oldView.animate().scaleX(1f).scaleY(1f).start();
                }
                LinearLayout tabStrip = tab.view;
                // Clipping is turned off so the label scaled to 1.2 can draw outside the tab's
                // bounds.
                tabStrip.setClipChildren(false);
                tabStrip.setClipToPadding(false);
                // The tab view's second child is the one scaled up. oldView keeps it so the next
                // selection can scale it back to 1.
                View tabView = tabStrip.getChildAt(1);
                tabView.animate().scaleX(1.2f).scaleY(1.2f).start();
                mPosition = tab.getPosition();
                oldView = tabView;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tbLayout.addOnTabSelectedListener(listener);

        // The first tab is already selected when the listener is added, so its enlargement is
        // applied by calling the listener directly.
        TabLayout.Tab firstTab = tbLayout.getTabAt(0);
        if (firstTab != null) {
            listener.onTabSelected(firstTab);
        }

    }

    public class myPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewpageData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subData.get(position).toString();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePage page = viewpageData.get(position);
            // Each page's single root view is both added to the container and returned as the item
            // key, which is why isViewFromObject compares by identity.
            View view = page.rootView;
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BasePage page = viewpageData.get(position);
            // When the pager drops a page, that page is also unregistered from the default
            // EventBus.
            EventBus.getDefault().unregister(page);
            container.removeView((View) object);
        }
    }

    class CompetitionPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // initData runs on every selection, including a return to a page seen before.
            BasePage page = viewpageData.get(position);
            page.initData();
        }

    }

}
