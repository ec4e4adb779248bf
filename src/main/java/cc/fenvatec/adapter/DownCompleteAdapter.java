/*
 * Lists finished downloads with cover, title and downloaded size, and gives each row a save
 * control. A save shows a progress dialog, runs ShareUtil.saveVideo as an Rx stream off the main
 * thread, and then either the success consumer or the error consumer hides the dialog and shows a
 * toast with the outcome.
 */
package cc.fenvatec.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import app.BaseApplication;
import ll.dy.util.ImageLoader;
import ll.dy.util.ShareUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.utils.VideoStorageUtils;
import com.lordavo.robot.core.utils.file.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DownCompleteAdapter extends
        BaseQuickAdapter<VideoTaskItem, BaseViewHolder> {

    public DownCompleteAdapter(@Nullable List<VideoTaskItem> data) {
        super(R.layout.item_video_down_info_complete, data);
    }



    @Override
    protected void convert(BaseViewHolder holder, VideoTaskItem item) {
        ImageView imPic = holder.getView(R.id.im_pic);
        ImageLoader.load(mContext, item.getCoverUrl(), imPic);
        holder.setText(R.id.tv_remake, item.getTitle());
        // getSizeStr turns the downloaded byte count into a readable size string for the label.
        holder.setText(R.id.tv_file_size, "文件大小:"+  VideoStorageUtils.getSizeStr(item.getDownloadSize()));
        TextView saveView =   holder.getView(R.id.tv_dwon_exo);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try only catches exceptions thrown while the stream is built or subscribed.
                // Errors raised during the save reach the Throwable consumer instead, and both
                // paths hide the dialog and report the message.
                try {
                    DialogUtil.show(mContext);
                    // The save runs on Schedulers.io() and the result or its error is observed on
                    // the main thread, so hiding the dialog and the toast both touch views safely
                    // from the UI thread.
                    ShareUtil.saveVideo(item.getFilePath(),  mContext, "")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers
                                    .mainThread())
                            .subscribe(new Consumer<Uri>() {
                                @Override
                                public void accept(Uri r) throws Exception {
                                    DialogUtil.hide();
                                    BaseApplication.showToast("保存成功");


                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    DialogUtil.hide();
                                    BaseApplication.showToast("保存失败:" + e.getMessage());
                                }
                            });
                }catch (Exception e){
                    DialogUtil.hide();
                    BaseApplication.showToast("保存失败:" + e.getMessage());
                }
            }
        });
    }



}
