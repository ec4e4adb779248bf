/*
 * Bundles one category's int id and name with its recommend and banner lists of VodBean, its
 * type_extend text and its list of FilterTypeList entries, as a plain holder with getters and
 * setters.
 */
package cc.yx.bean.qiji.http.config;

import ll.dy.bean.cms.VodBean;

import java.util.List;

public class TypeList {
    private List<VodBean> recommend_list;
    private int type_id;
    private String type_name;
    private List<VodBean> banner_list;
    /**
     * type_extend is stored as one unparsed String; any structure inside it is left for the caller
     * to read.
     */
    private String type_extend;
    private List<FilterTypeList> filter_type_list;

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this object; it is null if never set.
     */
    public List<VodBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<VodBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<VodBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<VodBean> banner_list) {
        this.banner_list = banner_list;
    }

    public String getType_extend() {
        return type_extend;
    }

    public void setType_extend(String type_extend) {
        this.type_extend = type_extend;
    }

    public List<FilterTypeList> getFilter_type_list() {
        return filter_type_list;
    }

    public void setFilter_type_list(List<FilterTypeList> filter_type_list) {
        this.filter_type_list = filter_type_list;
    }
}
