package ll.dy.bean;

/**
 * The remark a video shows for one line type, e.g. "更新至10集".
 */
public class VideoRemake {
    public String remake;
    public int url_type;
}
