/*
 * Declares one callback that receives a new integer count.
 */
package com.jalnorex.live.callback;

public interface CountListener {


    void onCountChanged2(int count);

}
