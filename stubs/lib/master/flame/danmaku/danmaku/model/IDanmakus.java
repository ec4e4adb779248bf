// Stand-in for DanmakuFlameMaster, which is not served here: a set of danmaku items.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    /** A snapshot of the items, ordered by time. */
    Collection<BaseDanmaku> getCollection();

    int size();

    boolean isEmpty();

    void clear();
}
