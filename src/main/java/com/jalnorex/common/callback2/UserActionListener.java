/*
 * Callback for a delete tap on one list item, with its position.
 */
package com.jalnorex.common.callback2;

public interface UserActionListener<T> {
    void onDeleteClick(T bean, int position);
}
