/*
 * Builds the home screen: a rotating hot-search bar, buttons for downloads, history, menu and
 * search, and a pager of video pages under a scrollable tab strip. initData fills subData and
 * viewpageData in step, with a recommend page first and then one type page per configured type
 * except the one named "全部". The pager adapter shows each page's root view, pages are initialised
 * when selected, and the selected tab's label is enlarged. Other screens open through
 * GoIntentSerializable with a map of extras, and getActivityMsgEvent lets an event switch the
 * visible page. initIconWhite and initIconBlack switch the status bar font and tab text between
 * light and dark.
 */
package cc.fenvatec.fragement;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.R;
import app.App;
import cc.fenvatec.base.BaseFragment;
import cc.fenvatec.base.BasePage;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import cc.yx.bean.qiji.http.config.TypeList;
import cc.fenvatec.ui.DownVideoInfoAc;
import cc.fenvatec.ui.HistoryAc;
import ll.dy.ui.SearchAc;
import cc.fenvatec.ui.weight.AdvertView;

import app.video.base.HomeFragment2;
import app.video.base.VodTypeFragment;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFg extends BaseFragment {
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    List<BasePage> viewpageData = new ArrayList<>();
    List<String> subData = new ArrayList<>();
    @BindView(R.id.tb_layout)
    TabLayout tbLayout;
    @BindView(R.id.tv_menu)
    ImageView tvMenu;
    @BindView(R.id.ad_select)
    AdvertView ad_select;
    private ArrayList<Fragment> mFragments;
    @BindView(R.id.ll_hs)
    LinearLayout ll_hs;
    private int mPosition;
    private View oldView;
    private TabLayout.Tab oldTab;
    @BindView(R.id.im_dwon)
    ImageView im_dwon;
    boolean istg = false;

    @Override
    public int initView() {
        return R.layout.home_fg;
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {
        // Other events are ignored here. This one's object must be an Integer, since it is cast
        // and unboxed.
        if (event.message == MessageStatus.UI_UPDATE_VIEWPAGE) {
            int itemPosition = (int) event.object;
            // Event 8000 carries the grid's position on the recommend page, which, like the tabs,
            // skips the type named "全部". The +1 skips the leading recommend tab.
            viewpager.setCurrentItem(itemPosition + 1);
        }
    }

    @Override
    public void initData() {
        super.initData();
        initImmersionBar();
        im_dwon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                // Opens the download screen with the extra mPosition set to 1.
                map.put("mPosition", 1);
                GoIntentSerializable(context, DownVideoInfoAc.class, map);
            }
        });
        // The hot words are copied into a local list that both the bar and its click listener use,
        // so a click at position i searches the word shown at i.
        List<String> hotWords = new ArrayList<>();
        for (String str : App.getHomeConfig().getHot_search_list()) {
            hotWords.add(str);
        }
        ad_select.setData(hotWords);
        ad_select.setOnItemClickListener(new AdvertView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", hotWords.get(position));
                // The whole word list is passed along with the chosen word.
                map.put("strList", hotWords);
                GoIntentSerializable(context, SearchAc.class, map);
            }
        });
        // The recommend page always occupies index 0, ahead of the config types.
        subData.add("推荐");
        viewpageData.add(new HomeFragment2(getContext()));

        for (TypeList typeList : App.getHomeConfig().getType_list()) {
            // A type named "全部" gets neither a title nor a page, which keeps subData and
            // viewpageData aligned.
            if (typeList.getType_name().equals("全部")) {
                continue;
            }
            subData.add(typeList.getType_name());
            viewpageData.add(new VodTypeFragment(getContext(), typeList));
        }

        // The adapter must exist before setupWithViewPager, which builds one tab per page from
        // getPageTitle.
        viewpager.setAdapter(new myPagerAdapter());

        //设置跟随滑动
        tbLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new HomePageListener());
        tbLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tbLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // ViewPager does not report the starting page through onPageSelected, so the recommend
        // page is initialised directly.
        viewpageData.get(0).initData();

        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Returning early for the tab already enlarged stops the direct call below, and a
                // callback for the same tab, from animating twice.
                if (tab == oldTab) {
                    return;
                }
                oldTab = tab;
                if (oldView != null) {
                    oldView.animate().scaleX(1f).scaleY(1f).start();
                }
                LinearLayout tabStrip = tab.view;
                // Without disabling clipping, the label scaled to 1.2 would be cut off at the
                // tab's edges.
                tabStrip.setClipChildren(false);
                tabStrip.setClipToPadding(false);
                View tabView = tabStrip.getChildAt(1);
                tabView.animate().scaleX(1.2f).scaleY(1.2f).start();
                // mPosition records the selected tab index. oldView keeps the enlarged label so
                // the next selection can scale it back to 1.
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

        // The first tab is selected before the listener exists, so the listener is invoked
        // directly to enlarge it.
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
            // The page's root view doubles as the item key, matching the identity check in
            // isViewFromObject.
            View view = page.rootView;
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BasePage page = viewpageData.get(position);
            // A page leaving the pager's retained range is unregistered from the default EventBus
            // before its view is removed.
            EventBus.getDefault().unregister(page);
            container.removeView((View) object);
        }
    }

    class HomePageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Every selection calls initData again, so revisiting a page reinitialises it.
            BasePage page = viewpageData.get(position);
            page.initData();
        }

    }

    @OnClick({R.id.ll_menu, R.id.ll_hs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_menu:
                // The menu button does not open a screen. It posts an OFF_MENU event with no
                // payload through sendMessage.
                sendMessage(new MessageEvent(MessageStatus.OFF_MENU, null));
                break;
            case R.id.ll_hs:
                // History opens with a null map, so no extras are passed.
                GoIntentSerializable(context, HistoryAc.class, null);
                break;
        }
    }

    /**
     * Suits a dark background: white menu icon, light status bar text, and white tab text for both
     * selected and unselected states.
     */
    public void initIconWhite() {
        tvMenu.setImageResource(R.drawable.ic_new_home_cd_w);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        tbLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
    }

    public void initIconBlack() {
        tvMenu.setImageResource(R.drawable.ic_new_home_cd_b);
        // Dark status bar text is requested only where ImmersionBar reports support. The icon and
        // tab colours change either way.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        tbLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#000000"));

    }

    @OnClick({R.id.ll_select})
    public void OnClick(View view) {
        switch (view.getId()) {
            //跳转到搜索界面
            case R.id.ll_select:
                GoIntentSerializable(context, SearchAc.class, null);
                break;
        }
    }

}
