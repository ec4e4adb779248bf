package ll.dy.bean;

/**
 * Which episode (position) of which source (sourcePosition) the short-video player moves to.
 */
public class TikTokMsg {
    private int position;
    private int sourcePosition;

    public TikTokMsg(int position, int sourcePosition) {
        this.position = position;
        this.sourcePosition = sourcePosition;
    }

    public int getPosition() {
        return position;
    }

    public int getSourcePosition() {
        return sourcePosition;
    }
}
