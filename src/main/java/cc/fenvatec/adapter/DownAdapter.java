/*
 * Shows the video download queue. Each VideoTaskItem row gets its cover and title, a status line
 * from setStateText, and progress details from setDownloadInfoText, which also drives the progress
 * bar on a 0–100 scale. The delete control shows a progress dialog, then posts a task that removes
 * the item through VideoDownloadManager and asks the manager to fetch the item list again with
 * mInfosCallback. notifyChanged lets callers swap one item into place and redraw the list.
 */
package cc.fenvatec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import cc.fenvatec.down.DownloadInfosCallback;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;
import com.jeffmony.downloader.utils.VideoStorageUtils;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.List;

public class DownAdapter extends
        BaseQuickAdapter<VideoTaskItem, BaseViewHolder> {

    /**
     * This callback is passed to fetchDownloadItems after a delete. Its onFetched is empty, so the
     * fetch started here changes nothing in this adapter.
     */
    private DownloadInfosCallback mInfosCallback = new DownloadInfosCallback() {
        @Override
        public void onFetched() {
        }
    };
    public DownAdapter(@Nullable List<VideoTaskItem> data) {
        super(R.layout.item_video_down_info, data);
    }



    // Task state values as reported by VideoTaskItem.getTaskState()
    private void setDownloadInfoText(TextView state,VideoTaskItem item,LinearProgressIndicator linearProgressIndicator,BaseViewHolder holder) {
        // Only DOWNLOADING shows speed, downloaded size and total size. SUCCESS and PAUSE show
        // only the percentage, and every other state leaves the bar, tv_jd_3 and the state text as
        // they were.
        TextView tv_jd_3 =   holder.getView(R.id.tv_jd_3);
        switch (item.getTaskState()) {
            case VideoTaskState.DOWNLOADING:
                // The percent is a float cast to int, so 42.7 becomes 42, which fits the bar
                // maximum of 100 set in convert.
                linearProgressIndicator.setProgress((int)item.getPercent());
                tv_jd_3.setText(item.getPercentString());
                state.setText( " 速度:"  + item.getSpeedString()+    "\n 已下载:" + item.getDownloadSizeString() +
                        " \n 文件大小："+  VideoStorageUtils.getSizeStr(item.getTotalSize()));
                break;
            case VideoTaskState.SUCCESS:
            case VideoTaskState.PAUSE:
                linearProgressIndicator.setProgress((int)item.getPercent());
                tv_jd_3.setText(item.getPercentString());
                state.setText("进度:"+item.getPercentString());
                break;
            default:
                break;
        }
    }




    /**
     * Maps each task state to a status label. -12, -11 and -10 are literal codes for the parse
     * stages labelled on each case, and any state not listed reads "未下载". The progress indicator
     * parameter is not read here.
     */
    private void setStateText(TextView state,VideoTaskItem item,LinearProgressIndicator linearProgressIndicator) {

        switch (item.getTaskState()) {
            case VideoTaskState.PENDING:
            case VideoTaskState.PREPARE:
                state.setText("等待中");
                break;
            case VideoTaskState.START:
            case VideoTaskState.DOWNLOADING:
                state.setText("下载中...");
                break;
            case VideoTaskState.SUCCESS:
                state.setText("下载完成, 总大小="+item.getDownloadSizeString());
                break;
            case VideoTaskState.ERROR:
                state.setText("下载错误");
                break;
            case VideoTaskState.PAUSE:
                state.setText("下载暂停, 已下载="+item.getDownloadSizeString());
                break;
            case -12:
                state.setText("解析成功-开始下载");
                break;
            case -11:
                state.setText("开始解析");
                break;
            case -10:
                state.setText("未解析");
                break;
            default:
                state.setText("未下载");
                break;
        }
    }

    private void dele(VideoTaskItem item){

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoTaskItem item) {
        ImageView imPic = holder.getView(R.id.im_pic);
        LinearProgressIndicator linearprogressIndicator = holder.getView(R.id.linear_determinate);
        ImageLoader.load(mContext, item.getCoverUrl(), imPic);
        holder.setText(R.id.tv_remake, item.getTitle());
        // The maximum is set before setDownloadInfoText sets the progress, so a percent value maps
        // directly onto the bar.
        linearprogressIndicator.setMax(100);
        TextView  tv_jd1 = holder.getView(R.id.tv_jd1);
        TextView  tv_jd =   holder.getView(R.id.tv_jd);
        TextView  tv_del =   holder.getView(R.id.tv_del);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.show(mContext);
                // post runs the delete and the refetch on a later pass of the UI thread's queue,
                // after the click handler returns, which gives the dialog shown above a chance to
                // appear first.
                tv_del.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoDownloadManager.getInstance().deleteVideoTask(item, true);
                        VideoDownloadManager.getInstance().fetchDownloadItems(mInfosCallback);

                    }
                });
            }
        });
        // setStateText writes tv_jd1, and setDownloadInfoText writes tv_jd and tv_jd_3.
        setStateText(tv_jd1,item,linearprogressIndicator);
        setDownloadInfoText(tv_jd,item,linearprogressIndicator,holder);

    }

    /**
     * Checks every index of list. At each position whose adapter item equals data, it stores data
     * into list and redraws the whole list, once per match. If nothing matches, nothing changes.
     */
    public void notifyChanged(List<VideoTaskItem> list, VideoTaskItem data){
        for(int i = 0 ; i< list.size();i++){
            if(getItem(i).equals(data)){
                list.set(i,data);
                notifyDataSetChanged();
            }
        }
    }
}
