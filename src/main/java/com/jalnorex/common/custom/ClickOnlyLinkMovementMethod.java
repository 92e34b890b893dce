/*
 * Link movement method that lets taps on links through. Unless movementEnabled is set, it consumes
 * ACTION_MOVE events before LinkMovementMethod sees them.
 */
package com.jalnorex.common.custom;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickOnlyLinkMovementMethod extends LinkMovementMethod {
    private static ClickOnlyLinkMovementMethod instance;
    /**
     * Static, so one change affects every widget that uses this movement method.
     */
    public static boolean movementEnabled = false;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static MovementMethod getInstance() {
        if (instance == null)
            instance = new ClickOnlyLinkMovementMethod();
        return instance;
    }

    @Override public boolean onTouchEvent( TextView widget, Spannable buffer, MotionEvent event ) {
        if( event.getAction() == MotionEvent.ACTION_MOVE && !movementEnabled ) {
            return true;
        }
        return super.onTouchEvent( widget, buffer, event );
    }

    final static NoCopySpan.Concrete NO_COPY_SPAN = new NoCopySpan.Concrete();
}
