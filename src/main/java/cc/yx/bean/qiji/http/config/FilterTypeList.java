package cc.yx.bean.qiji.http.config;

import java.util.List;

/**
 * One filter group of a category, as the server sends it: which filter it is (class, area, lang,
 * year or sort) and its values in the order shown.
 */
public class FilterTypeList {
    private String name;
    private List<String> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
