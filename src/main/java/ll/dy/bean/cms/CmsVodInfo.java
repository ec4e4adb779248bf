/*
 * Holds one play history record as plain fields with getters and setters. The boxed fields (vodId,
 * vodPlayListPosition, urlPosition, currentPosition, topTime, topAfterEnable) read null until set,
 * so a caller that unboxes them must check first; the primitive fields read 0 or false. No method
 * here checks or derives a value.
 */
package ll.dy.bean.cms;

/**
 * One play history record: which video, which source and episode, where playback stood (ms) and
 * when it was watched (dataTime, ms). topTime (s) is the opening to skip when topAfterEnable is on.
 * isSelected only marks the row on the history screen.
 */
public class CmsVodInfo {
    private Long vodId;
    private int typeId;
    private String vodName;
    private String vodPic;
    /**
     * Paired with urlPosition: this one picks the source, and urlPosition picks the episode within
     * it.
     */
    private Integer vodPlayListPosition;
    private Integer urlPosition;
    private String remark;
    private long dataTime;
    /**
     * Milliseconds into the episode. It is boxed, unlike duration, so a record can lack a position
     * while duration still reads 0.
     */
    private Long currentPosition;
    private long duration;
    /**
     * In seconds, while the other times here are in milliseconds; convert before comparing it with
     * currentPosition, e.g. 90 s is 90000 ms.
     */
    private Integer topTime;
    private Boolean topAfterEnable;
    public boolean isSelected;

    public Long getVodId() {
        return vodId;
    }

    public void setVodId(Long vodId) {
        this.vodId = vodId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public Integer getVodPlayListPosition() {
        return vodPlayListPosition;
    }

    public void setVodPlayListPosition(Integer vodPlayListPosition) {
        this.vodPlayListPosition = vodPlayListPosition;
    }

    public Integer getUrlPosition() {
        return urlPosition;
    }

    public void setUrlPosition(Integer urlPosition) {
        this.urlPosition = urlPosition;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public Long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(Long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Integer getTopTime() {
        return topTime;
    }

    public void setTopTime(Integer topTime) {
        this.topTime = topTime;
    }

    /**
     * Returns the boxed Boolean, so unboxing it in a condition throws NullPointerException when it
     * was never set.
     */
    public Boolean isTopAfterEnable() {
        return topAfterEnable;
    }

    public void setTopAfterEnable(Boolean topAfterEnable) {
        this.topAfterEnable = topAfterEnable;
    }
}
