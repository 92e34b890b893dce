/*
 * Centered 280 dp wide tip dialog with a title, body text and a single confirm button, which the
 * back key cannot dismiss. Tapping confirm does not close it by itself; it hands the context and
 * this fragment to the listener, which decides whether to dismiss.
 */
package com.jalnorex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class NotCancelableDialog extends AbsDialogFragment implements View.OnClickListener {
    private OnConfirmListener listener;


    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_simple_tip;
    }

    @Override
    protected boolean isCancelableDialog() {
        return false;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp(280);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void setListener(OnConfirmListener listener) {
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
            // Returning true for back consumes the key, so the back button neither closes the
            // dialog nor reaches the activity; other keys pass through.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        // The layout's own title and confirm label stay in place when the matching strings are
        // null or empty.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = rootView.findViewById(R.id.title);
            tvTitle.setText(title);
        }
        // Content is set unconditionally, so a null content leaves the text view empty.
        TextView tvContent = rootView.findViewById(R.id.content);
        tvContent.setText(content);

        TextView tvConfirm = rootView.findViewById(R.id.btn_confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvConfirm.setOnClickListener(this);
    }

    private String title;
    private String content;
    private String confirmText;

    @Override
    public void onClick(View v) {
        // Without a listener the confirm tap has no effect, and since the back key is swallowed
        // the dialog then stays up.
        if (listener != null) {
            listener.onConfirm(context, this);
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    public interface OnConfirmListener {
        void onConfirm(Context ctx, DialogFragment dialog);
    }
}
