package com.jalnorex.common.callback2;

/**
 * Click on one item of a list: the item and its position.
 */
public interface ItemClickListener<T> {
    void onItemClick(T bean, int position);
}
