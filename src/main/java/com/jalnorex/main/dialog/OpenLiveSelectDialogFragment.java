/*
 * Shows a small dialog anchored at the bottom of the screen with two choices for starting a
 * broadcast, voice or live. Each choice reports to the OnOpenSelectListener set with
 * setOnOpenSelectListener, passing true for voice and false for live, and then dismisses. With no
 * listener set, either choice just closes the dialog.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.main.R;

public class OpenLiveSelectDialogFragment extends AbsDialogFragment {

    private View voiceOpenView;
    private View liveOpenView;
    private OnOpenSelectListener listener;
    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_open_select;
    }
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // 250 by 152 dp, converted for the screen density, placed at the bottom with a
        // bottom-to-top animation.
        params.width = DensityUtils.dp2px(250);
        params.height = DensityUtils.dp2px(152);
        params.gravity = Gravity. BOTTOM;
        params.windowAnimations = com.jalnorex.live.R.style.bottomToTopAnim2;
        window.setAttributes(params);
    }
    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        voiceOpenView = findView(R.id.voice_open);
        liveOpenView = findView(R.id.live_open);
        // The listener is called before dismiss, once per tap.
        liveOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(false);
                }
                dismiss();
            }
        });
        voiceOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(true);
                }
                dismiss();
            }
        });
    }
    public void setOnOpenSelectListener(OnOpenSelectListener listener) {
        this.listener = listener;
    }
    /**
     * The flag tells which view was tapped: true for voice_open, false for live_open.
     */
    public interface OnOpenSelectListener {
        void onSelect(boolean isVoiceOpen);
    }
}
