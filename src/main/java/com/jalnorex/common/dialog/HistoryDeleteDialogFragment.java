/*
 * Centered 280dp confirmation dialog for deleting history. It shows an optional message and
 * confirm label, consumes the back key, and on confirm calls DeleteListener.delete() before
 * dismissing. Message and label are held only in fields, so a fragment the system recreates
 * through the empty constructor shows the layout's default texts.
 */
package com.jalnorex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.DensityUtils;

public class HistoryDeleteDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private String content;
    private DeleteListener deleteListener;
    private String confirmText;

    public HistoryDeleteDialogFragment() {
    }

    public HistoryDeleteDialogFragment(String content, String confirmText) {
        this.content = content;
        this.confirmText = confirmText;
    }

    public HistoryDeleteDialogFragment(String content) {
        this.content = content;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_history_delete_tip;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams wl = window.getAttributes();
        // 280 is converted from dp to pixels; height wraps the content.
        wl.width = DensityUtils.dpToPx(280);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes both the down and up events of the back key, so back
                    // never closes this dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //拦截返回按钮
                        return true;
                    }
                    return false;
                }
            });
        }
        findView(R.id.btn_cancel).setOnClickListener(this);
        findView(R.id.btn_confirm).setOnClickListener(this);
        // A null or empty message keeps the layout's default text; the same holds for the confirm
        // label below.
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = findView(R.id.content);
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(this.confirmText)) {
            TextView confirm = findView(R.id.btn_confirm);
            confirm.setText(this.confirmText);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // The listener runs before dismissal; with no listener, confirm acts like cancel.
            if(deleteListener!=null)deleteListener.delete();
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared context before the base onDestroy notifies its listeners.
        context = null;
        super.onDestroy();
    }

    public interface DeleteListener {
        void delete();
    }
}
