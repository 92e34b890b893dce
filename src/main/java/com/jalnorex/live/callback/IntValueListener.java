/*
 * Declares one callback that receives a changed integer value.
 */
package com.jalnorex.live.callback;

public interface IntValueListener {
    void onValueChanged(int value);
}
