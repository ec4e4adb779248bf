package ll.dy.bean.cms;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One category of the category screen (its tag in the type row) with the area, class and year tags
 * that go with it. getData() holds the categories, "全部" first; each row starts with a "全部" tag
 * that filters nothing and is checked.
 */
public class AllTypeTagBean {
    public TypeTagBean typeTagBean;
    public AllTypeTagBeanInfo allTypeTagBeanInfo = new AllTypeTagBeanInfo();

    private static List<AllTypeTagBean> data;

    /**
     * The area, class and year tags of a category.
     */
    public static class AllTypeTagBeanInfo {
        public List<TypeTagBean> areaTags = new ArrayList<>();
        public List<TypeTagBean> classTags = new ArrayList<>();
        public List<TypeTagBean> yearTags = new ArrayList<>();
    }

    public static List<AllTypeTagBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
            data.add(create("全部", null, "动作", "喜剧", "爱情", "科幻", "剧情", "动画"));
            data.add(create("电影", 1, "动作", "喜剧", "爱情", "科幻", "恐怖", "剧情", "战争"));
            data.add(create("电视剧", 2, "国产剧", "港台剧", "日韩剧", "欧美剧"));
            data.add(create("综艺", 3, "真人秀", "脱口秀", "选秀", "访谈"));
            data.add(create("动漫", 4, "国产动漫", "日本动漫", "欧美动漫"));
        }
        return data;
    }

    private static AllTypeTagBean create(String name, Integer type, String... classes) {
        AllTypeTagBean bean = new AllTypeTagBean();
        bean.typeTagBean = new TypeTagBean(name, type == null);
        bean.typeTagBean.type = type;
        AllTypeTagBeanInfo info = bean.allTypeTagBeanInfo;
        info.areaTags.add(new TypeTagBean("全部", true));
        for (String area : new String[]{"大陆", "香港", "台湾", "美国", "韩国", "日本"}) {
            TypeTagBean tag = new TypeTagBean(area, false);
            tag.area = area;
            info.areaTags.add(tag);
        }
        info.classTags.add(new TypeTagBean("全部", true));
        for (String clzz : classes) {
            TypeTagBean tag = new TypeTagBean(clzz, false);
            tag.clzz = clzz;
            info.classTags.add(tag);
        }
        info.yearTags.add(new TypeTagBean("全部", true));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 10; i++) {
            TypeTagBean tag = new TypeTagBean(String.valueOf(year - i), false);
            tag.year = tag.name;
            info.yearTags.add(tag);
        }
        return bean;
    }
}
