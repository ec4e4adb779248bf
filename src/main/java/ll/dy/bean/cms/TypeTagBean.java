package ll.dy.bean.cms;

/**
 * One filter tag of the category screen: its shown name and the value it filters by (a category
 * type, an area, a class or a year; null means no filter). ischecked marks the chosen tag of a row.
 */
public class TypeTagBean {
    public String name;
    public Integer type;
    public String area;
    public String clzz;
    public String year;
    public boolean ischecked;

    public TypeTagBean(String name, boolean ischecked) {
        this.name = name;
        this.ischecked = ischecked;
    }
}
