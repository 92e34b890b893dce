/*
 * Shows the live rules layout as a bottom sheet that closes when its back button is tapped.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.live.R;

public class LiveRulesDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_rule;
    }

    /**
     * Full width, content height, pinned to the bottom and sliding up with bottomToTopAnim.
     */
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onClick dismisses for any view it is set on, so only btn_back is wired to it.
        findView(R.id.btn_back).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        dismiss();

    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
