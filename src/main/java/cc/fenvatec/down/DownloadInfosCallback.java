package cc.fenvatec.down;

import com.jeffmony.downloader.listener.IDownloadInfosCallback;
import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.List;

/**
 * Callback for VideoDownloadManager.fetchDownloadItems that only needs to know the list was read.
 */
public abstract class DownloadInfosCallback implements IDownloadInfosCallback {

    @Override
    public void onDownloadInfos(List<VideoTaskItem> items) {
        onFetched();
    }

    public abstract void onFetched();
}
