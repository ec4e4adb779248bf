package ll.dy.bean;

/**
 * One row of the TV channel list: a group header (viewType 0, position = the group's index) or a
 * channel (viewType 1, position -1) with its address.
 */
public class SortItem {
    public int viewType;
    public String id;
    public String name;
    public String url;
    public String cId;
    public int position = -1;
    public boolean isSelected;
}
