package com.jalnorex.common.interfaces;

/**
 * Click on a bean of a list; onBeanClick passes to onItemClick.
 */
public interface OnBeanClickListener<T> {
    default void onBeanClick(T bean, int position) {
        onItemClick(bean, position);
    }

    default void onItemClick(T bean, int position) {
    }
}
