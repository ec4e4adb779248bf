package ll.dy.bean.cms;

import java.util.List;
import ll.dy.adapter.StickyTitleAdapter;

/**
 * A page of the replies to one comment.
 */
public class ChildrenComment {
    public List<StickyTitleAdapter.CmsDetailInfo.CommentList> children_comment_list;
}
