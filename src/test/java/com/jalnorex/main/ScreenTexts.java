package com.jalnorex.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a screen shows, read the way a tester reads it: every text of a view tree, in order. */
public final class ScreenTexts {

    private ScreenTexts() {
    }

    /** Every text below view, each followed by "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The first text view below view that shows exactly text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
