package com.jalnorex.common.interfaces;

import com.jalnorex.common.callback2.ItemClickListener;

/**
 * Click on a bean of a list: an ItemClickListener whose click may also arrive as onBeanClick,
 * which passes it to onItemClick.
 */
public interface OnBeanClickListener<T> extends ItemClickListener<T> {
    default void onBeanClick(T bean, int position) {
        onItemClick(bean, position);
    }

    @Override
    default void onItemClick(T bean, int position) {
    }
}
