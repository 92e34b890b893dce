/*
 * Full-screen, non-cancelable version of the egg dialog with its own layout and no window
 * animation. The back key and the back image report to a CloseListener instead of closing the
 * dialog. FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind.
 */
package com.jalnorex.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorex.live.R;

public class CrazyEggDialogFullFragment extends CrazyEggDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Closing is left to the host through this listener; it may be null, in which case back does
     * nothing.
     */
    private CrazyEggDialogFullFragment.CloseListener closeListener;

    public interface CloseListener{
        void onClose();
    }

    private void onBackClicked(View v){
       if (closeListener != null){
           closeListener.onClose();
       }
    }

    public void setOnCloseListener(CloseListener listener){
        this.closeListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_crazy_egg_full;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Routes the dialog's key events to onKey below.
        getDialog().setOnKeyListener(this);
        findView(R.id.image_back).setOnClickListener(v -> onBackClicked(v));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key so the dialog never closes on its own, and hands the request to
        // closeListener.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (closeListener != null){
                closeListener.onClose();
            }
            return true;
        }
        return false;
    }

    /**
     * Neither back nor an outside touch cancels it; only the listener's handler decides when to
     * close.
     */
    @Override
    protected boolean isCancelableDialog() {
        return false;
    }
}
