// Stand-in for jeffmony's VideoDownloader, which is not served here: one download task and its
// progress.
package com.jeffmony.downloader.model;

import com.jeffmony.downloader.utils.VideoStorageUtils;

import java.util.Locale;

public class VideoTaskItem {
    private final String mUrl;
    private final String mCoverUrl;
    private final String mTitle;
    private final String mGroupName;
    private final String mVideoId;
    private volatile int mTaskState = VideoTaskState.DEFAULT;
    private volatile long mDownloadSize;
    private volatile long mTotalSize;
    private volatile float mPercent;
    private volatile float mSpeed;
    private volatile String mFilePath;
    private volatile String mErrorMsg;

    public VideoTaskItem(String url, String coverUrl, String title, String groupName, String videoId) {
        mUrl = url;
        mCoverUrl = coverUrl;
        mTitle = title;
        mGroupName = groupName;
        mVideoId = videoId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getVideoId() {
        return mVideoId;
    }

    /** One of VideoTaskState's values. */
    public int getTaskState() {
        return mTaskState;
    }

    public long getDownloadSize() {
        return mDownloadSize;
    }

    /** 0 while the size is not known yet. */
    public long getTotalSize() {
        return mTotalSize;
    }

    public String getFilePath() {
        return mFilePath;
    }

    /** 0 to 100. */
    public float getPercent() {
        return mPercent;
    }

    public String getPercentString() {
        return String.format(Locale.US, "%.2f%%", getPercent());
    }

    public String getSpeedString() {
        return VideoStorageUtils.getSizeStr((long) mSpeed) + "/s";
    }

    public String getDownloadSizeString() {
        return VideoStorageUtils.getSizeStr(mDownloadSize);
    }

    public void setTaskState(int state) {
        mTaskState = state;
    }

    public void setDownloadSize(long size) {
        mDownloadSize = size;
    }

    public void setTotalSize(long size) {
        mTotalSize = size;
    }

    public void setPercent(float percent) {
        mPercent = percent;
    }

    /** Bytes per second. */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setFilePath(String path) {
        mFilePath = path;
    }

    public void setErrorMsg(String msg) {
        mErrorMsg = msg;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoTaskItem && mUrl != null && mUrl.equals(((VideoTaskItem) o).mUrl);
    }

    @Override
    public int hashCode() {
        return mUrl == null ? 0 : mUrl.hashCode();
    }

    @Override
    public String toString() {
        return "VideoTaskItem[title=" + mTitle + ", state=" + mTaskState + ", percent=" + getPercentString()
                + (mErrorMsg != null ? ", error=" + mErrorMsg : "") + ", url=" + mUrl + "]";
    }
}
