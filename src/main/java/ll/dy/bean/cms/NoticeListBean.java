package ll.dy.bean.cms;

/**
 * One row of the message centre: which list it opens (id), its title, line, icon and unread dot.
 */
public class NoticeListBean {
    private int id;
    private String title;
    private String msg;
    private int icon;
    private boolean red;

    public NoticeListBean(int id, String title, String msg, int icon, boolean red) {
        this.id = id;
        this.title = title;
        this.msg = msg;
        this.icon = icon;
        this.red = red;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }
}
