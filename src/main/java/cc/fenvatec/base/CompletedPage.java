/*
 * Shows the finished downloads on one page of the download screen. initView builds the list around
 * an empty DownCompleteAdapter when the page is made. initData then asks VideoDownloadManager for
 * all of its tasks and keeps those in the SUCCESS state. Each call to initData replaces the whole
 * list, and the no-data label shows exactly when no task has finished.
 */
package cc.fenvatec.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.listener.IDownloadInfosCallback;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;

import java.util.ArrayList;
import java.util.List;

import cc.fenvatec.R;
import cc.fenvatec.adapter.DownCompleteAdapter;
import ll.dy.bean.MessageEvent;

/**
 * The "finished" page of the download screen: the downloaded videos, each of which can be saved to
 * the device.
 */
public class CompletedPage extends BasePage {

    private DownCompleteAdapter mAdapter;
    private TextView mNoData;

    public CompletedPage(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // Inflated with no parent, because the pager attaches rootView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.page_down_list, null);
        mNoData = view.findViewById(R.id.tv_no_data);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty, so the page can be shown before the manager answers.
        mAdapter = new DownCompleteAdapter(new ArrayList<VideoTaskItem>());
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initData() {
        VideoDownloadManager.getInstance().fetchDownloadItems(new IDownloadInfosCallback() {
            @Override
            public void onDownloadInfos(List<VideoTaskItem> items) {
                List<VideoTaskItem> completed = new ArrayList<>();
                for (VideoTaskItem item : items) {
                    // Only SUCCESS counts here; every other state, including paused and failed,
                    // belongs to the downloading page.
                    if (item.getTaskState() == VideoTaskState.SUCCESS) {
                        completed.add(item);
                    }
                }
                mAdapter.setNewData(completed);
                mNoData.setVisibility(completed.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * No bus event changes this page, so events are dropped.
     */
    @Override
    protected void getActivityMsgEvent(MessageEvent event) {
    }
}
