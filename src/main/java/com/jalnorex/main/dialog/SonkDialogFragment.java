/*
 * A centered dialog that cannot be cancelled and shows a coin reward as "+N", closing when its OK
 * icon is tapped. Call setCoinCount before the dialog is created, because onActivityCreated writes
 * the text only once. configureWindow makes the window wrap its content, centers it, and takes its
 * animation style from the live module's resources.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.main.R;

public class SonkDialogFragment extends AbsDialogFragment {

    private TextView coinText;
    private ImageView okIcon;
    private int coinCount;

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = com.jalnorex.live.R.style.dialogCenterAnim;
        window.setAttributes(params);
    }

    /**
     * This only stores the value. With no call the count stays 0 and the text reads "+0"; a call
     * after onActivityCreated leaves the shown text unchanged.
     */
    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        coinText = findView(R.id.sonl_coin);
        okIcon = findView(R.id.sonk_ok_iv);
        // For example, a coinCount of 25 shows "+25".
        coinText.setText("+" + coinCount);
        okIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog4;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_sonk;
    }

    @Override
    protected boolean isCancelableDialog() {
        // The base class is told the dialog is not cancelable, so the OK icon's dismiss is the
        // close path shown here.
        return false;
    }
}
