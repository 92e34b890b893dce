package com.jalnorex.main.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Chat page helpers around the gift panel.
 */
public class ChatGiftHelper {

    /**
     * The gift panel covers the input bar, so the soft keyboard is closed when it opens.
     */
    public static void onGiftPanelShown(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
