// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which is not served here: an item
// that tells BaseMultiItemQuickAdapter which layout it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
