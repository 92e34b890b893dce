/*
 * Declares one callback that receives a changed integer offset.
 */
package com.jalnorex.live.callback;

public interface OffsetListener {

    void onOffsetChanged(int offset);

}
