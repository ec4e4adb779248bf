package ll.dy.bean.cms;

/**
 * The user detail of the older user call; same shape as CmsUserInfo.
 */
public class UserInfoBean extends CmsUserInfo {
}
