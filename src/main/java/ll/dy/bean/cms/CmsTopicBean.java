/*
 * Holds one page of topics: a list of CmsTopicInfo entries, each a plain record of id, name,
 * picture, blurb and the names of its videos, with getters and setters that store and return
 * values unchanged.
 */
package ll.dy.bean.cms;

import java.util.List;

/**
 * A page of topics.
 */
public class CmsTopicBean {
    /**
     * Null until set; no empty list is created here.
     */
    private List<CmsTopicInfo> topic_info;

    public List<CmsTopicInfo> getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(List<CmsTopicInfo> topic_info) {
        this.topic_info = topic_info;
    }

    /**
     * One topic with the names of its videos.
     */
    public static class CmsTopicInfo {
        /**
         * An int, so an entry built without an id reads as 0 rather than null.
         */
        private int topic_id;
        private String topic_name;
        private String topic_pic;
        private String topic_blurb;
        /**
         * All the names are held in one string rather than a list; this class does not split it.
         */
        private String topic_vod_names;

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public String getTopic_pic() {
            return topic_pic;
        }

        public void setTopic_pic(String topic_pic) {
            this.topic_pic = topic_pic;
        }

        public String getTopic_blurb() {
            return topic_blurb;
        }

        public void setTopic_blurb(String topic_blurb) {
            this.topic_blurb = topic_blurb;
        }

        public String getTopic_vod_names() {
            return topic_vod_names;
        }

        public void setTopic_vod_names(String topic_vod_names) {
            this.topic_vod_names = topic_vod_names;
        }
    }
}
