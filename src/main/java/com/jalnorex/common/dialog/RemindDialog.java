/*
 * Centered 280 dp wide reminder with scrollable body text and one confirm button. The back key is
 * consumed, and confirming only notifies the listener with the context and this fragment, leaving
 * dismissal to it.
 */
package com.jalnorex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.DensityUtils;

public class RemindDialog extends AbsDialogFragment implements View.OnClickListener {
    private OnRemindConfirmListener listener;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_remind;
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

    public void setListener(OnRemindConfirmListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        this.content = content;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Returning true for back consumes the key, so back does not close the dialog; every
            // other key returns false and keeps its default handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        TextView tvContent = rootView.findViewById(R.id.content);
        tvContent.setText(content);

        TextView tvConfirm = rootView.findViewById(R.id.btn_confirm);
        // A scrolling movement method lets long content scroll inside the text view instead of
        // being cut off at its height.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The confirm label from the layout stays unless a non-empty confirmText is set.
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvConfirm.setOnClickListener(this);
    }

    private String content;
    private String confirmText;

    @Override
    public void onClick(View v) {
        // With no listener set, confirm does nothing and the dialog remains shown.
        if (listener != null) {
            listener.onConfirm(context,this);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the listener on destroy releases the caller once the fragment is torn down.
        listener = null;
        super.onDestroy();
    }

    public interface OnRemindConfirmListener {
        void onConfirm(Context ctx, DialogFragment dialog);
    }
}
