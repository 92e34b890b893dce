package com.jalnorex.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

/** Taps a control as a user can: the screen laid out at 1080x1920, the control shown and sized. */
public final class Taps {
    private Taps() {
    }

    public static void tapShown(View screen, int id) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View control = screen.findViewById(id);
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        CannedServer.forgetEarlierTaps();
        control.performClick();
    }
}
