// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): a row that picks its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
