/*
 * Centred 280dp dialog that shows a reward text and, only when auto is set, a stop button. Callers
 * fill in the reward, the auto flag and the listener before the dialog is created, since
 * onActivityCreated reads them once. The button calls the listener with the context and this
 * dialog, then dismisses.
 */
package com.jalnorex.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;

/**
 * Shows what a smashed egg won. While auto smashing runs it also offers to stop it; that button
 * tells the listener and closes the dialog.
 */
public class EggRemindDialog extends AbsDialogFragment {

    /**
     * Gets the dialog itself so the handler can act on it; the dialog is still showing when this
     * is called.
     */
    public interface RemindListener {
        void onRemindClick(Context context, DialogFragment dialog);
    }

    private RemindListener listener;
    private String reward;
    /**
     * Drives the stop button: true shows it, false removes it from the layout with GONE.
     */
    private boolean auto;

    public void setListener(RemindListener listener) {
        this.listener = listener;
    }

    /** Set before showing: the reward text, and whether auto smashing is on. */
    public void setRewardInfo(String reward, boolean auto) {
        this.reward = reward;
        this.auto = auto;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_egg_remind;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp(280);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) findView(R.id.tv_egg_reward)).setText(reward);
        View stop = findView(R.id.btn_egg_stop_auto);
        stop.setVisibility(auto ? View.VISIBLE : View.GONE);
        // The listener is optional; without one the button only closes the dialog.
        stop.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemindClick(mContext, this);
            }
            // Dismissed after the callback, so the listener runs before the dialog starts closing.
            dismiss();
        });
    }
}
