package ll.dy.bean.cms;

import java.util.List;

/**
 * A page of the user's collection.
 */
public class CmsCollectList {
    public List<CmsCollectListInfo> collect_list;

    /**
     * One collected video; isSelected marks it for removal on screen.
     */
    public static class CmsCollectListInfo {
        private Long vod_id;
        public VodBean vod;
        public boolean isSelected;

        public Long getVod_id() {
            return vod_id;
        }

        public void setVod_id(Long vod_id) {
            this.vod_id = vod_id;
        }

        public VodBean getVod() {
            return vod;
        }

        public void setVod(VodBean vod) {
            this.vod = vod;
        }
    }
}
