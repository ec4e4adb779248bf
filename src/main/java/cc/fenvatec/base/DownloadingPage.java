/*
 * Shows the unfinished downloads and keeps them live. initData installs mListener as the download
 * manager's global listener and then loads the list. A state callback for a task already in the
 * list redraws that entry in place. A task not yet listed, a finished one or a deleted one instead
 * triggers refresh, which fetches every task again and keeps those not in SUCCESS.
 */
package cc.fenvatec.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.listener.IDownloadInfosCallback;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;
import com.lordavo.robot.core.utils.file.DialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import cc.fenvatec.R;
import cc.fenvatec.adapter.DownAdapter;
import ll.dy.bean.MessageEvent;

/**
 * The "downloading" page of the download screen: every task not finished yet, with its progress
 * kept up to date from the download manager. A deleted task leaves the list and 6001 tells the
 * episode list that it can be downloaded again.
 */
public class DownloadingPage extends BasePage {

    private DownAdapter mAdapter;
    private TextView mNoData;

    /**
     * One listener receives the events of every task. Progress-type events go through update,
     * while events that change which tasks belong on this page rebuild the list.
     */
    private final DownloadListener mListener = new DownloadListener() {
        @Override
        public void onDownloadDefault(VideoTaskItem item) {
            // A task goes back to its default state when it is deleted.
            DialogUtil.hide();
            // The whole list is fetched again so the deleted task drops out before the bus event
            // is posted with that item.
            refresh();
            EventBus.getDefault().post(new MessageEvent(6001, item));
        }

        @Override
        public void onDownloadPending(VideoTaskItem item) {
            update(item);
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem item) {
            update(item);
        }

        @Override
        public void onDownloadStart(VideoTaskItem item) {
            update(item);
        }

        @Override
        public void onDownloadProgress(VideoTaskItem item) {
            update(item);
        }

        @Override
        public void onDownloadSpeed(VideoTaskItem item) {
            update(item);
        }

        @Override
        public void onDownloadPause(VideoTaskItem item) {
            update(item);
        }

        @Override
        public void onDownloadError(VideoTaskItem item) {
            update(item);
        }

        @Override
        public void onDownloadSuccess(VideoTaskItem item) {
            // A finished task must leave this page, so the list is fetched again instead of the
            // row being updated.
            refresh();
        }
    };

    public DownloadingPage(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.page_down_list, null);
        mNoData = view.findViewById(R.id.tv_no_data);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new DownAdapter(new ArrayList<VideoTaskItem>());
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initData() {
        // Set again on every initData, so showing the page again reinstalls this page's listener.
        VideoDownloadManager.getInstance().setGlobalDownloadListener(mListener);
        // The first load does not wait for any download event.
        refresh();
    }

    /**
     * Replaces the adapter's data with every task not in SUCCESS; when none are left, the no-data
     * label shows.
     */
    private void refresh() {
        VideoDownloadManager.getInstance().fetchDownloadItems(new IDownloadInfosCallback() {
            @Override
            public void onDownloadInfos(List<VideoTaskItem> items) {
                List<VideoTaskItem> downloading = new ArrayList<>();
                for (VideoTaskItem item : items) {
                    // Pending, running, paused and error states all stay listed here.
                    if (item.getTaskState() != VideoTaskState.SUCCESS) {
                        downloading.add(item);
                    }
                }
                mAdapter.setNewData(downloading);
                mNoData.setVisibility(downloading.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void update(VideoTaskItem item) {
        // Uses VideoTaskItem equality. A match redraws that entry through the adapter's
        // notifyChanged. Otherwise the task is new to the list, for example one started after the
        // last fetch, and the list is fetched again.
        if (mAdapter.getData().contains(item)) {
            mAdapter.notifyChanged(mAdapter.getData(), item);
        } else {
            refresh();
        }
    }

    @Override
    protected void getActivityMsgEvent(MessageEvent event) {
    }
}
