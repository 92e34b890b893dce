package com.jalnorex.main;

import android.view.View;

/** Taps a control of a screen as a user can: the screen laid out at 1080x1920, the control shown and sized (see Finger). */
public final class Taps {
    private Taps() {
    }

    public static void tapShown(View screen, int id) {
        Finger.tap(Finger.layOut(screen).findViewById(id));
    }
}
