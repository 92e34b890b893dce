package com.jalnorex.common.interfaces;

/**
 * Click and long click on an item of a list.
 */
public interface ItemActionListener<T> {
    void onItemClick(T bean, int position);

    void onItemLongClick(T bean, int position);
}
