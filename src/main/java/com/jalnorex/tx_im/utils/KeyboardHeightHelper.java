package com.jalnorex.tx_im.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers: showing and hiding it for an input, and telling a listener when it opens
 * or closes and how tall it is.
 */
public class KeyboardHeightHelper {

    /**
     * Told on each change: whether the keyboard shows, its height without the navigation bar, and
     * the height it covers including the bar.
     */
    public interface KeyboardListener {
        void onKeyboardChange(boolean shown, int keyboardHeight, int keyboardHeightIncludedSoftTool);
    }

    /**
     * A keyboard is taken as shown once it covers more than this part of the screen.
     */
    private static final float SHOWN_RATIO = 0.15f;
    private boolean shown;
    private int lastCovered = -1;

    public void observe(final View view, final KeyboardListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                view.getWindowVisibleDisplayFrame(visible);
                int screenHeight = view.getRootView().getHeight();
                int covered = screenHeight - visible.bottom;
                if (covered == lastCovered) {
                    return;
                }
                lastCovered = covered;
                int navBar = navigationBarHeight(view.getContext());
                boolean nowShown = covered > screenHeight * SHOWN_RATIO;
                if (nowShown || shown) {
                    shown = nowShown;
                    listener.onKeyboardChange(nowShown, nowShown ? Math.max(0, covered - navBar) : 0, nowShown ? covered : 0);
                }
            }
        });
    }

    public void attach(View view, KeyboardListener listener) {
        observe(view, listener);
    }

    private static int navigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Focuses the input and opens the keyboard once the input is laid out.
     */
    public static void focusInput(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.post(new Runnable() {
            @Override
            public void run() {
                showSoftInput(editText);
            }
        });
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }
}
