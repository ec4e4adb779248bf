package ll.dy.bean;

/**
 * Which episode (position) of which source (mPreviousPosition) the short-video player moves to.
 */
public class TikTokMsg {
    private int position;
    private int mPreviousPosition;

    public TikTokMsg(int position, int mPreviousPosition) {
        this.position = position;
        this.mPreviousPosition = mPreviousPosition;
    }

    public int getPosition() {
        return position;
    }

    public int getmPreviousPosition() {
        return mPreviousPosition;
    }
}
