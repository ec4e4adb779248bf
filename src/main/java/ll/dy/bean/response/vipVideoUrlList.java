package ll.dy.bean.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One episode of a line: its address and title; isSelect marks the playing one. itemType 1
 * shows the episodes one to a row.
 */
public class vipVideoUrlList implements MultiItemEntity {
    public String vUrl;
    public String vTitle;
    public boolean isSelect;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
