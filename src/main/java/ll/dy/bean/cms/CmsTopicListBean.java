package ll.dy.bean.cms;

import java.util.List;

/**
 * A page of the videos of one topic.
 */
public class CmsTopicListBean {
    private List<VodBean> topic_vod_list;

    public List<VodBean> getTopic_vod_list() {
        return topic_vod_list;
    }

    public void setTopic_vod_list(List<VodBean> topic_vod_list) {
        this.topic_vod_list = topic_vod_list;
    }
}
