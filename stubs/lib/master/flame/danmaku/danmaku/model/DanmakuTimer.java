// Stand-in for DanmakuFlameMaster, which is not served here: the danmaku clock handed to
// DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    /** Current danmaku time in milliseconds. */
    public long currMillisecond;

    public long update(long curr) {
        long last = currMillisecond;
        currMillisecond = curr;
        return curr - last;
    }
}
