/*
 * Centered, content-sized update prompt whose behaviour depends on a force flag string. With a
 * null, empty or "0" flag it is cancelable, back closes it, and a cancel and confirm button pair
 * is shown. Any other value makes it forced, swallows back, and shows a single mandatory button.
 * Both confirm buttons open the app store through AppUpdateHelper, and only cancel dismisses.
 */
package com.jalnorex.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.AppUpdateHelper;

public class UpdateDialog extends AbsDialogFragment implements View.OnClickListener {


    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView mandatoryButton;
    private LinearLayout buttonLayout;
    private String forceFlag;
    private String content;

    /**
     * Example: null, "" or "0" give true; "1" or "yes" give false. The key listener and the button
     * setup test the same condition, so they always agree.
     */
    @Override
    protected boolean isCancelableDialog() {
        return TextUtils.isEmpty(forceFlag) || forceFlag.equals("0");
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog4;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 为空或"0"时可关闭，否则为强制更新
     */
    public void setForceFlag(String forceFlag) {
        this.forceFlag = forceFlag;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back returns the negation of cancelability: it is consumed in forced mode so it does
        // nothing, and passed through otherwise so the dialog's normal back handling closes it.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode==KeyEvent.KEYCODE_BACK){
                    return !isCancelableDialog();
                }
                return false;
            }
        });
        contentView = (TextView) findView(R.id.dialog_update_content);
        cancelButton = (TextView) findView(R.id.dialog_update_cancel);
        confirmButton = (TextView) findView(R.id.dialog_update_determine);
        mandatoryButton = (TextView) findView(R.id.dialog_update_determine_mandatory);
        buttonLayout = (LinearLayout) findView(R.id.dialog_update_ll);
        // Content scrolls within its view, so long release notes do not push the buttons off a
        // content-sized dialog.
        contentView.setText(content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The two modes set opposite visibility on the mandatory button and the two-button row, so
        // each mode offers a different set of actions.
        if (TextUtils.isEmpty(forceFlag)||forceFlag.equals("0")){
            setViewsInvisible(true,mandatoryButton);
            setViewsGone(false,buttonLayout);
        }else {
            setViewsInvisible(false,mandatoryButton);
            setViewsGone(true,buttonLayout);
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        mandatoryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.dialog_update_cancel) {
            dismiss();
        } else if (v.getId()==R.id.dialog_update_determine
                ||v.getId()== R.id.dialog_update_determine_mandatory) {
            // Opening the store does not dismiss, so a forced dialog stays on screen when the user
            // comes back.
            openDownloadPage();
        }
    }

    private void openDownloadPage() {
        AppUpdateHelper.openAppStore(context);
    }
}
