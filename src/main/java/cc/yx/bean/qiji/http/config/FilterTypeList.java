package cc.yx.bean.qiji.http.config;

/**
 * One filter group of a category, as the server sends it; nothing reads its members yet.
 */
public class FilterTypeList {
}
