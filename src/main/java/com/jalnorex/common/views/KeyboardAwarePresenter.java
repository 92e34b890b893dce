/*
 * Base presenter for views that can hide the soft keyboard and run one-time setup. hideKeyboard
 * acts only when the context is an Activity, and hides the keyboard through the window token of
 * its decor view; consumeFirstRun lets a subclass detect its first call.
 */
package com.jalnorex.common.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * 可以隐藏键盘的背景框架
 */
public abstract class KeyboardAwarePresenter extends BaseView {
    protected boolean firstRun = true;

    public KeyboardAwarePresenter(Context context, ViewGroup container) {
        super(context, container);
    }

    public KeyboardAwarePresenter(Context context, ViewGroup container, Object... args) {
        super(context, container, args);
    }

    /**
     * 隐藏键盘
     */
    @Override
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (context instanceof Activity) {//调用Activity隐藏键盘方法，效果更好
            // peekDecorView returns null if the window's decor view has not been created yet; then
            // there is no window token and nothing is hidden.
            View view = ((Activity) context).getWindow().peekDecorView();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns true on the first call only and false after that, because it clears firstRun;
     * subclasses can use it to guard one-time setup.
     */
    protected boolean consumeFirstRun() {
        if (firstRun) {
            firstRun = false;
            return true;
        }
        return false;
    }


    public void onEnter() {

    }
}
