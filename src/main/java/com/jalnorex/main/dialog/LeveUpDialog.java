/*
 * Shows a level-up popup whose number, title and optional description come from setLevel, which
 * must be called before the view is created. A key listener swallows the back key, so back never
 * closes it. Tapping the close image dismisses it.
 */
package com.jalnorex.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.views.RotateTextView;
import com.jalnorex.main.R;

import java.text.MessageFormat;

/**
 * 等级提升弹窗
 */
public class LeveUpDialog extends AbsDialogFragment implements View.OnClickListener {

    private TextView levelNumView;
    private RotateTextView titleView;
    private TextView describeView;
    private int level;
    private String levelDescription;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_leve_up;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {

    }

    /**
     * Values are read once in onActivityCreated, so a later call does not update the shown text.
     */
    public void setLevel(int level, String levelDescription) {
        this.level = level;
        this.levelDescription = levelDescription;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Returns true for every back-key event, down and up alike, so back is consumed
            // instead of cancelling. Other keys pass through to the default handling.
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        rootView.findViewById(R.id.image_close).setOnClickListener(this);
        levelNumView = rootView.findViewById(R.id.tv_level_num);
        titleView = rootView.findViewById(R.id.tv_level_title);
        describeView = rootView.findViewById(R.id.tv_level_describe);
        // MessageFormat formats the int in the default locale's number style, so 1234 can appear
        // as "1,234" rather than plain digits.
        String levelStr = MessageFormat.format("{0}", level);
        levelNumView.setText(levelStr);
        // A null or empty description leaves the text the layout already gives that view.
        if (!TextUtils.isEmpty(levelDescription)) {
            describeView.setText(levelDescription);
        }
        // The title resource is used as a format pattern with the level as its only argument.
        String title = String.format(context.getString(R.string.level_up_title), level);
        titleView.setText(title);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
