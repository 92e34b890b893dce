/*
 * Declares a single refresh call for whatever implements it.
 */
package com.jalnorex.live.callback;

public interface Refreshable {

    void refresh();

}
