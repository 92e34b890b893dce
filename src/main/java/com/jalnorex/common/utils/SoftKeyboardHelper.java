/*
 * Detects when the soft keyboard shows or hides. It listens to global layout passes of the
 * activity's content root and measures how far the window's visible frame has shrunk below the
 * full root height. attach must run before any callback can fire. removeListener detaches from the
 * view tree observer. The listener hears only about changes of state, not about every layout pass.
 */
package com.jalnorex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class SoftKeyboardHelper {

    KeyboardListener listener;
    private View rootView;
    private GlobalLayoutListener layoutListener = new GlobalLayoutListener();

    public SoftKeyboardHelper(Context context) {

    }

    public void removeListener() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public void attach(KeyboardListener listener, Activity activity) {
        this.listener = listener;
        // The first child of android.R.id.content is the layout set by setContentView. If the
        // activity has none, nothing is attached.
        rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public interface KeyboardListener {
        void onKeyboardStateChanged(boolean shown);
    }

    class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /* Height in dp by which the visible frame must shrink to count as a shown keyboard */
        private final int threshold = 100 + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48
                : 0);
        private final Rect visibleFrame = new Rect();
        private boolean keyboardShown;

        @Override
        public void onGlobalLayout() {
            // Convert the threshold to physical pixels based on the density of current device
            final int thresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    threshold, rootView.getResources().getDisplayMetrics());

            rootView.getWindowVisibleDisplayFrame(visibleFrame);

            // Example: at density 3 the 148dp threshold is 444px. A root view 2400px high with a
            // visible frame 1500px high has shrunk by 900px, which counts as shown.
            boolean isShown = rootView.getRootView()
                    .getHeight() - (visibleFrame.bottom - visibleFrame.top) >= thresholdPx;
            // keyboardShown starts false, so an initial layout without a keyboard reports nothing.
            if (isShown == keyboardShown) {
                return;
            }
            keyboardShown = isShown;
            if (listener != null) {
                listener.onKeyboardStateChanged(isShown);
            }
        }
    }
}
