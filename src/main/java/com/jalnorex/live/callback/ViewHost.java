/*
 * Lets a host expose left and right ViewGroups, clear them and refresh.
 */
package com.jalnorex.live.callback;

import android.view.ViewGroup;

public interface ViewHost {

    ViewGroup getLeftView();

    ViewGroup getRightView();

    void clearViews();

    void refresh();

}
