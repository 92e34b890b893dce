/*
 * Shows a fixed-width notice built from the "tip" and "uid" argument strings. isCancelableDialog
 * returns false, so the close button is what dismisses it.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.main.R;

public class LoginForbiddenDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_login_forbidden;
    }

    @Override
    protected boolean isCancelableDialog() {
        return false;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 300 dp wide and centered, with the height fitting the content.
        wlp.width = DensityUtils.dp2px(300);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView tipView = findView(R.id.tip);
        TextView timeView = findView(R.id.time);
        Bundle bundle = getArguments();
        // Without arguments, both text views keep their layout text. With arguments, timeView
        // receives the "uid" string.
        if (bundle != null) {
            tipView.setText(bundle.getString("tip"));
            timeView.setText(bundle.getString("uid"));
        }
        findView(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
