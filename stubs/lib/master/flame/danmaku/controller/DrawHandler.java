// Stand-in for DanmakuFlameMaster, which is not served here: only the callback the app hands to
// DanmakuView; the view itself keeps the timer and draws.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    /** Events of a DanmakuView, delivered on the main thread. */
    public interface Callback {
        /** The view has taken the parser's items and can be started. */
        void prepared();

        /** Called on every drawn frame with the current danmaku time. */
        void updateTimer(DanmakuTimer timer);

        /** An item came onto the screen for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every item known to the view has left the screen. */
        void drawingFinished();
    }
}
