package ll.dy.bean.cms;

import java.util.List;
import ll.dy.adapter.StickyTitleAdapter;

/**
 * A page of a video's comments.
 */
public class CommentListBean {
    public List<StickyTitleAdapter.CmsDetailInfo.CommentList> comment_list;
}
