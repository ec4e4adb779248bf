/*
 * Loads the weekly schedule once when the fragment's data is set up, builds one tab per returned
 * day, and refills a single shared title list whenever a tab is selected. weekLists holds the
 * whole schedule. dayList holds only the chosen day and is the same list object the adapter shows,
 * so showDay changes it in place and then notifies the adapter. Tab selection is the only route
 * into showDay, apart from the empty-schedule case.
 */
package ll.dy.fragement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.base.BaseFragment;
import cc.yx.bean.qiji.http.config.WeekList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.SearchAc;

/**
 * The week tab: the update schedule of vodWeekList, one tab per weekday (week_name), and under it
 * the titles that update on that day (week_list). Today's tab is selected first; a title opens the
 * search for it.
 */
public class WeekFg extends BaseFragment {
    @BindView(R.id.tb_layout)
    TabLayout tbLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private final List<WeekList> weekLists = new ArrayList<>();
    /**
     * This exact list is handed to WeekVodAdapter, so it must be cleared and refilled rather than
     * replaced.
     */
    private final List<String> dayList = new ArrayList<>();
    private WeekVodAdapter adapter;

    @Override
    public int initView() {
        return R.layout.fg_week;
    }

    @Override
    public void initData() {
        super.initData();
        initImmersionBar();
        adapter = new WeekVodAdapter(dayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // position indexes dayList, which holds the titles the adapter is showing, and the
                // title goes to the search screen as "name".
                map.put("name", dayList.get(position));
                GoIntentSerializable(context, SearchAc.class, map);
            }
        });
        // The listener is attached before the request is sent, so the select() in the callback
        // reaches showDay.
        tbLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showDay(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        getVodWeekList();
    }

    private void getVodWeekList() {
        QJHttpMethod.getVodWeekList(new HashMap<String, Object>(), new IHttpCallBack<QJHttpResult<WeekData>>() {
            @Override
            public void onSuccess(QJHttpResult<WeekData> result) {
                // On a failed answer, the earlier tabs and titles stay as they were.
                if (!result.isSuccessful()) {
                    BaseApplication.showToast(result.msg);
                    return;
                }
                // Clearing first keeps a repeated load from adding a second copy of each day.
                weekLists.clear();
                if (result.getData() != null && result.getData().week_list != null) {
                    weekLists.addAll(result.getData().week_list);
                }
                // Calendar counts Sunday as 1; week_num counts Monday as 1 and Sunday as 7.
                int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                // With the day computed above, Sunday (1) gives (1+5)%7+1 = 7 and Wednesday (4)
                // gives (4+5)%7+1 = 3. If no entry's week_num matches, selected stays 0 and the
                // first tab is chosen.
                int selected = 0;
                tbLayout.removeAllTabs();
                for (int i = 0; i < weekLists.size(); i++) {
                    WeekList weekList = weekLists.get(i);
                    if (weekList.getWeek_num() == today) {
                        selected = i;
                    }
                    // Tabs are added unselected, so building them fires no selection. The one
                    // selection comes from the select() below.
                    tbLayout.addTab(tbLayout.newTab().setText(weekList.getWeek_name()), false);
                }
                // With no days there is no tab to select, so showDay(-1) empties the list and
                // shows the no-data text directly.
                if (weekLists.size() == 0) {
                    showDay(-1);
                } else {
                    tbLayout.getTabAt(selected).select();
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // Failure and error both show the same toast and leave the current tabs untouched.
                BaseApplication.showToast("加载失败");
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("加载失败");
            }
        });
    }

    /** Shows the titles of the day at this tab position (none for -1). */
    private void showDay(int position) {
        dayList.clear();
        // The range check turns -1 or a stale position into an empty day, and a null week_list
        // counts as empty as well.
        if (position >= 0 && position < weekLists.size() && weekLists.get(position).getWeek_list() != null) {
            dayList.addAll(weekLists.get(position).getWeek_list());
        }
        tv_no_data.setVisibility(dayList.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {
    }

    /** The data of a vodWeekList answer: the seven weekdays. */
    public static class WeekData {
        /**
         * Gson-style field name matching the answer's key, filled from the response data.
         */
        public List<WeekList> week_list;
    }

    /** One title of the chosen day. */
    static class WeekVodAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        WeekVodAdapter(List<String> data) {
            super(R.layout.item_week, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }
}
