/*
 * Scrapes a list of game categories from a public web page and shows it in a four-column grid.
 * Opening the screen triggers autoRefresh, which calls onRefresh and then getHuyaType; this GETs
 * the page, parses it with Jsoup and rebuilds titleData, the list the adapter holds. Each <li>
 * becomes a HuyaTypeBean of gid, name and image. Tapping a category starts HuYaTypeInfoAc with
 * that bean's id and title.
 */
package cc.fenvatec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.HuyaTypeAdapter;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.HuyaTypeBean;
import ll.dy.bean.MessageEvent;
import ll.dy.util.SpaceDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

    /**
     * Refreshing is the only way to reload the categories; titleData persists for the life of the
     * activity.
     */
    public class HuyaTypeAc extends BaseActivity implements OnRefreshListener, View.OnClickListener {

        @BindView(R.id.info_smartrefresh)
        SmartRefreshLayout infoSmartrefresh;
        @BindView(R.id.info_list)
        RecyclerView infoList;
        @BindView(R.id.toolbar)
        Toolbar toolbar;

        /**
         * Shared with huyaTypeAdapter, so every change must be followed by notifyDataSetChanged.
         */
        List<HuyaTypeBean> titleData = new ArrayList<>();
        HuyaTypeAdapter huyaTypeAdapter;

        @Override
        protected int intView() {
            return R.layout.ac_huya_type;
        }

        @Override
        protected void initSubViews() {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        @Override
        protected void initData() {
            ImmersionBar.with(this).titleBar(R.id.toolbar).keyboardEnable(true).init();
            huyaTypeAdapter = new HuyaTypeAdapter(titleData);
            // The listener has to be set before autoRefresh, whose refresh reaches getHuyaType
            // only through onRefresh.
            infoSmartrefresh.setOnRefreshListener(this);
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            infoList.addItemDecoration(new SpaceDecoration(4, 10, false));
            infoList.setLayoutManager(manager);
            infoList.setNestedScrollingEnabled(false);
            infoList.setAdapter(huyaTypeAdapter);
            infoSmartrefresh.autoRefresh();
            huyaTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(HuyaTypeAc.this, HuYaTypeInfoAc.class);
                    Bundle bundle = new Bundle();
                    // The keys "id" and "title" are the ones HuYaTypeInfoAc reads back; the id is
                    // sent there as gameId.
                    bundle.putString("id", titleData.get(position).id);
                    bundle.putString("title", titleData.get(position).title);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        protected void initEvent() {

        }

        @Override
        public void getActivityMsgEvent(MessageEvent event) {

        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            getHuyaType();
        }

        private void getHuyaType() {
            // The map stays empty; the request carries no parameters.
            Map<String, Object> params = new HashMap<>();
            RestClient.create()
                    .url("https://www.huya.com/g")
                    .params(params)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Clearing before parsing makes a refresh replace the categories
                            // instead of appending duplicates.
                            titleData.clear();
                            // each <li> of the game list holds one category
                            for (Element element : Jsoup.parse(response).getElementById("js-game-list").select("li")) {
                                // Elements.attr reads from the first matching element and gives an
                                // empty string when none has the attribute, so an item without a
                                // link yields an empty id.
                                String id = element.select("a").attr("data-gid");
                                String image = element.select("img").attr("src");
                                // text() joins the text of all matched <p> elements in the item.
                                String title = element.select("p").text();
                                titleData.add(new HuyaTypeBean(id, title, image));
                            }
                            huyaTypeAdapter.notifyDataSetChanged();
                            // The grid is notified before the spinner stops, so the new categories
                            // are in place when refreshing ends.
                            infoSmartrefresh.finishRefresh(true);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            // On failure the refresh spinner is stopped and titleData keeps its
                            // previous contents.
                            BaseApplication.showToast("加载失败..");
                            infoSmartrefresh.finishRefresh();
                        }
                    })
                    .build()
                    .get();
        }
    }
