package ll.dy.bean.cms;

import java.util.ArrayList;
import java.util.List;

import cc.yx.bean.qiji.http.config.FilterTypeList;
import cc.yx.bean.qiji.http.config.TypeList;

/**
 * The filter rows of the category page last set up by initData: class, area, language,
 * year and sort order, each with its first tag checked.
 */
public class NewAllTypeTagBean {
    public static List<NewTypeTagBean> classTags = new ArrayList<>();
    public static List<NewTypeTagBean> areaTags = new ArrayList<>();
    public static List<NewTypeTagBean> langTags = new ArrayList<>();
    public static List<NewTypeTagBean> yearTags = new ArrayList<>();
    public static List<NewTypeTagBean> sortTags = new ArrayList<>();

    /**
     * Fills the rows from the category's filter groups (class, area, lang, year, sort). A group the
     * category lacks gets only its default tag: "全部", or "最新" for the sort order.
     */
    public static void initData(TypeList typeList) {
        classTags = tags(typeList, "class", "全部");
        areaTags = tags(typeList, "area", "全部");
        langTags = tags(typeList, "lang", "全部");
        yearTags = tags(typeList, "year", "全部");
        sortTags = tags(typeList, "sort", "最新");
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
