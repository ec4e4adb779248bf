package ll.dy.bean.cms;

/**
 * One filter tag of a category page; its name is also the value sent. ischecked marks the chosen
 * tag of a row.
 */
public class NewTypeTagBean {
    public String name;
    public boolean ischecked;

    public NewTypeTagBean(String name, boolean ischecked) {
        this.name = name;
        this.ischecked = ischecked;
    }
}
