package ll.dy.bean.cms;

import java.util.ArrayList;
import java.util.List;

import cc.yx.bean.qiji.http.config.FilterTypeList;
import cc.yx.bean.qiji.http.config.TypeList;

/**
 * The filter rows of the category page last set up by initData: class (tagBeans1), area
 * (tagBeans2), language (tagBeans3), year (tagBeans4) and sort order (tagBeans5), each with its
 * first tag checked.
 */
public class NewAllTypeTagBean {
    public static List<NewTypeTagBean> tagBeans1 = new ArrayList<>();
    public static List<NewTypeTagBean> tagBeans2 = new ArrayList<>();
    public static List<NewTypeTagBean> tagBeans3 = new ArrayList<>();
    public static List<NewTypeTagBean> tagBeans4 = new ArrayList<>();
    public static List<NewTypeTagBean> tagBeans5 = new ArrayList<>();

    /**
     * Fills the rows from the category's filter groups (class, area, lang, year, sort). A group the
     * category lacks gets only its default tag: "全部", or "最新" for the sort order.
     */
    public static void initData(TypeList typeList) {
        tagBeans1 = tags(typeList, "class", "全部");
        tagBeans2 = tags(typeList, "area", "全部");
        tagBeans3 = tags(typeList, "lang", "全部");
        tagBeans4 = tags(typeList, "year", "全部");
        tagBeans5 = tags(typeList, "sort", "最新");
    }

    private static List<NewTypeTagBean> tags(TypeList typeList, String name, String defaultTag) {
        List<NewTypeTagBean> tags = new ArrayList<>();
        if (typeList.getFilter_type_list() != null) {
            for (FilterTypeList group : typeList.getFilter_type_list()) {
                if (name.equals(group.getName()) && group.getList() != null) {
                    for (String value : group.getList()) {
                        tags.add(new NewTypeTagBean(value, tags.isEmpty()));
                    }
                }
            }
        }
        if (tags.isEmpty()) {
            tags.add(new NewTypeTagBean(defaultTag, true));
        }
        return tags;
    }
}
