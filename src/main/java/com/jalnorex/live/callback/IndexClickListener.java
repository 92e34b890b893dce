/*
 * Declares a click callback that identifies the clicked item by position.
 */
package com.jalnorex.live.callback;

public interface IndexClickListener {

    void onClick(int position);

}
