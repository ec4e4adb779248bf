// Stand-in for DanmakuFlameMaster, which is not served here: the text styles that
// DanmakuContext.setDanmakuStyle takes.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_NONE = 0;
    /** Shadow behind the text; value = shadow radius. */
    int DANMAKU_STYLE_SHADOW = 1;
    /** Outline around the text; value = outline width. */
    int DANMAKU_STYLE_STROKEN = 2;
}
