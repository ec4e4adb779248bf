// Stand-in for jeffmony's VideoDownloader, which is not served here: receives the task list from
// VideoDownloadManager.fetchDownloadItems, on the main thread.
package com.jeffmony.downloader.listener;

import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.List;

public interface IDownloadInfosCallback {
    void onDownloadInfos(List<VideoTaskItem> items);
}
