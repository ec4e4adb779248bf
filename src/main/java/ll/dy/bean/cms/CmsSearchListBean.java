/*
 * Wraps one page of search results as a single list of VodBean entries, null until set.
 */
package ll.dy.bean.cms;

import java.util.List;

/**
 * A page of search results.
 */
public class CmsSearchListBean {
    private List<VodBean> search_list;

    public List<VodBean> getSearch_list() {
        return search_list;
    }

    public void setSearch_list(List<VodBean> search_list) {
        this.search_list = search_list;
    }
}
