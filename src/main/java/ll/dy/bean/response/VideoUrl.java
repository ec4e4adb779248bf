package ll.dy.bean.response;

import java.util.List;

/**
 * One line of a video: its parse address, title, line type and episodes; previousIsSelectIndex is
 * the chosen episode and isChange whether the list is shown reversed.
 */
public class VideoUrl {
    public String jxUrl;
    public String tile;
    public int typeId;
    public List<vipVideoUrlList> vipVideoUrlLists;
    public int previousIsSelectIndex;
    public boolean isChange;

    public VideoUrl(String jxUrl, List<vipVideoUrlList> vipVideoUrlLists, int typeId) {
        this.jxUrl = jxUrl;
        this.vipVideoUrlLists = vipVideoUrlLists;
        this.typeId = typeId;
    }

    public VideoUrl(String jxUrl, List<vipVideoUrlList> vipVideoUrlLists, int typeId, int previousIsSelectIndex, boolean isChange) {
        this(jxUrl, vipVideoUrlLists, typeId);
        this.previousIsSelectIndex = previousIsSelectIndex;
        this.isChange = isChange;
    }
}
