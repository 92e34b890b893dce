/*
 * Reports a string item being selected or removed, and an index change.
 */
package com.jalnorex.live.callback;

public interface ItemActionListener {

    void onItemSelected(String item);

    void onIndexChanged(int index);

    void onItemRemoved(String item);
}
