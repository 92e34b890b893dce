/*
 * Declares one callback that identifies the selected item by position.
 */
package com.jalnorex.live.callback;

public interface SelectionListener {
    void onSelected(int position);
}
