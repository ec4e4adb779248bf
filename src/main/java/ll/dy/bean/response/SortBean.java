package ll.dy.bean.response;

import java.util.List;

/**
 * A group of TV channels.
 */
public class SortBean {
    public String bigSortId;
    public String bigSortName;
    public List<SmallSort> list;

    /**
     * One channel of the group.
     */
    public static class SmallSort {
        public String smallSortId;
        public String smallSortName;
        public String url;
        public String cId;
    }
}
