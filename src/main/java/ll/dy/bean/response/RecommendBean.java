package ll.dy.bean.response;

import java.util.List;

/**
 * A page of videos with the page numbers the pager shows.
 */
public class RecommendBean {
    public List<VideoInfo> list;
    public List<Integer> navigatepageNums;
}
