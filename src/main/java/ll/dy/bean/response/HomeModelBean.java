package ll.dy.bean.response;

import java.util.List;

/**
 * One section of the older home call: its layout (banner, hori, grid), title, what "more" lists
 * (video or live) and its items.
 */
public class HomeModelBean {
    public String type;
    public String modelName;
    public String moreType;
    private List<VideoInfo> dataInfoList;

    public List<VideoInfo> getDataInfoList() {
        return dataInfoList;
    }
}
