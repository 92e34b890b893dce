package com.jalnorex.main;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

/** A finger on a 1080x1920 screen: it taps only what the screen shows at a size a finger can hit. */
public final class Finger {

    private Finger() {
    }

    /** Lays out a window's decor view on the screen, at the width and height the window asks for. */
    public static View layOut(View decor) {
        ViewGroup.LayoutParams window = decor.getLayoutParams();
        decor.measure(spec(window == null ? ViewGroup.LayoutParams.MATCH_PARENT : window.width, 1080),
                spec(window == null ? ViewGroup.LayoutParams.MATCH_PARENT : window.height, 1920));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        return decor;
    }

    private static int spec(int size, int screen) {
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(screen,
                size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    /** Taps view once it is shown and at least 40dp in one direction (taps are throttled: earlier ones are forgotten). */
    public static void tap(View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        String size = view.getWidth() + "x" + view.getHeight();
        assertTrue("not shown", view.isShown());
        assertTrue(size, Math.min(view.getWidth(), view.getHeight()) > 0 && Math.max(view.getWidth(), view.getHeight()) >= 40 * dp);
        CannedServer.forgetEarlierTaps();
        view.performClick();
    }
}
