/*
 * Watches global layout passes of one view and reports the visible window height and keyboard
 * height to a callback whenever they change. The first pass takes the current visible area as the
 * closed-keyboard baseline. register must be called before any report arrives; unregister detaches
 * and clears the view, so a later register does nothing.
 */
package com.jalnorex.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jalnorex.common.callback2.KeyboardHeightCallback;

import java.lang.ref.WeakReference;

/**
 * 键盘高度监听
 */

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {


    private View view;
    private Rect visibleRect;
    private KeyboardHeightCallback callback;

    private boolean firstLayout = true;

    private int screenHeight;
    private int statusBarHeight;


    private boolean keyboardShowing;//系统软键盘是否弹出
    /**
     * Subtracted from each later open-keyboard difference so this gap is not counted as keyboard.
     */
    private int keyboardHeight;//键盘收起时的高度差


    /**
     * Heights last seen and last reported; an equal value ends the pass early so the callback
     * fires only on change.
     */
    private int lastVisibleHeight;//可视区域高度

    private int lastKeyboardHeight;//键盘高度



    public KeyboardHeightObserver(Context context, View view, KeyboardHeightCallback callback) {
        this.view = view;
        visibleRect = new Rect();
        firstLayout = true;
        ScreenMetrics screenMetrics=ScreenMetrics.getInstance();
        screenHeight = screenMetrics.getScreenHeight();
        statusBarHeight = screenMetrics.getStatusBarHeight();
        DebugLog.logError("KeyBoardHeightUtil","---屏幕高度--->"+screenHeight);
        DebugLog.logError("KeyBoardHeightUtil","---状态栏高度--->"+statusBarHeight);

        WeakReference<KeyboardHeightCallback> callbackWeakReference = new WeakReference<KeyboardHeightCallback>(callback);
        this.callback = callbackWeakReference.get();
    }

    /**
     * 注销键盘监听事件
     */
    public void unregister() {
        if (view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        view = null;
        visibleRect = null;
        callback = null;
        DebugLog.logError("KeyBoardHeightUtil","-------移除键盘监听--->");
    }

    /**
     * 注册键盘监听事件
     */
    public void register() {
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
            DebugLog.logError("KeyBoardHeightUtil","-------添加键盘监听--->");
        }
    }


    @Override
    public void onGlobalLayout() {
        if (view == null || visibleRect == null) {
            return;
        }
        view.getWindowVisibleDisplayFrame(visibleRect);//获取可视区域高度
        int visibleHeight = visibleRect.height();
        /**
         获取可视区域高度（需要注意当键盘弹出之后，系统会压缩窗口，此属性监测会错）
         在第一次布局，若visibleHeight等于rootHeight时，视为键盘未弹出，由此得到的键盘高度是有偏差的，
         我们可以在第一次布局时，保存当前高度为rootHeight，当键盘弹出时，视为Activity没有被压缩，
         这时获得的高度为弹出键盘的可视区域高度，通过计算可视区域差值得到键盘弹出高度
         */
        if (firstLayout) {
            firstLayout = false;
            // Rebuilds screenHeight from this pass so later differences measure against the
            // closed-keyboard layout; setting lastVisibleHeight makes this first pass return at
            // the check below.
            screenHeight = statusBarHeight + visibleHeight;
            lastVisibleHeight = visibleHeight;
        }

        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        lastVisibleHeight = visibleHeight;

        int topDiffHeight = screenHeight - (visibleHeight + statusBarHeight);
        // More than a quarter of the screen missing counts as an open keyboard. Example: status
        // bar 60 and baseline visible 2000 give screenHeight 2060; a pass with visible 1200 gives
        // 2060 - 1260 = 800, over 515, so with keyboardHeight 0 the callback gets visible height
        // 1260 and keyboard height 800.
        keyboardShowing = topDiffHeight > (screenHeight / 4);
        if (keyboardShowing) {
            topDiffHeight -= keyboardHeight;
        } else {
            // A closed keyboard records the leftover gap, never below zero, and reports a keyboard
            // height of 0.
            if (topDiffHeight > 0) {
                keyboardHeight = topDiffHeight;
            } else {
                keyboardHeight = 0;
            }
            topDiffHeight = 0;
        }
        visibleHeight = screenHeight - topDiffHeight;
        if (lastKeyboardHeight == topDiffHeight) {
            return;
        }
        lastKeyboardHeight = topDiffHeight;
        DebugLog.logError("KeyBoardHeightUtil","-------可视区域高度----->"+visibleHeight);
        DebugLog.logError("KeyBoardHeightUtil","-------键盘高度----->"+topDiffHeight);

        if (callback != null) {
            callback.onKeyboardHeightChanged(visibleHeight, topDiffHeight);
        }
    }
}
