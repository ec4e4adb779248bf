package ll.dy.bean;

/**
 * The episode to play: the parse address of its line, its address, title and index in the list.
 */
public class JxBean {
    public String jxUrl;
    public String vUrl;
    public String vTitle;
    public int index;

    public JxBean(String jxUrl, String vUrl, String vTitle, int index) {
        this.jxUrl = jxUrl;
        this.vUrl = vUrl;
        this.vTitle = vTitle;
        this.index = index;
    }
}
