package ll.dy.bean.cms;

import java.util.List;

/**
 * A page of a category's videos under the chosen filters.
 */
public class CmsTypeFilterVodList {
    private List<VodBean> recommend_list;

    public List<VodBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<VodBean> recommend_list) {
        this.recommend_list = recommend_list;
    }
}
