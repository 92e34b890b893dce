/*
 * Shows the same more-actions sheet with isTransparentBackground returning true, which hides the
 * games grid.
 */
package com.jalnorex.live.dialog;

//直播更多游戏功能
public class LiveMoreGameDialogFragment extends LiveMoreDialogFragment {

    @Override
    protected boolean isTransparentBackground() {
        return true;
    }

}
