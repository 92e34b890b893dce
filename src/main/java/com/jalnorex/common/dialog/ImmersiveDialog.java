/*
 * Dialog that refuses to show over a missing, non-Activity, finishing or destroyed context. For
 * Activities that mark themselves ImmersiveContext, it opens with transparent system bars and a
 * hidden navigation bar. dismiss clears the stored context, so once dismissed the same instance
 * returns early from every later show call.
 */
package com.jalnorex.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * 沉浸式dialog
 */
public class ImmersiveDialog extends Dialog {

    private boolean immersiveEnabled = true;
    private Context context;

    public ImmersiveDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setImmersiveEnabled(boolean immersiveEnabled) {
        this.immersiveEnabled = immersiveEnabled;
    }

    @Override
    public void dismiss() {
        // Only windows that have a decor view are dismissed through the framework; the context is
        // cleared either way.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            super.dismiss();
        }
        context = null;
    }

    @Override
    public void show() {
        if (context == null || !(context instanceof Activity) || ((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
            return;
        }
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }
        if (getWindow() != null && immersiveEnabled && context instanceof ImmersiveContext) {
            // 显示期间暂时设为不可获取焦点，显示后再恢复
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            // Layout-fullscreen lets content extend under the transparent bars, and sticky
            // immersive keeps the navigation bar hidden until the user swipes it back.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            super.show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            super.show();
        }
    }
}
