/*
 * Bottom sheet, 480 dp tall, that shows the PK rules layout. Its only wired control, back, reports
 * 2016 to the ProgressListener given through setRuleListener and then closes the dialog.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.callback.ProgressListener;

public class LivePkRuleDialogFragment extends AbsDialogFragment {
    /**
     * May be null, in which case back does nothing and the dialog stays open.
     */
    private ProgressListener ruleListener;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pk_rule;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed height of 480 dp, converted by DensityUtils, regardless of how long the rules text
        // is.
        layoutParams.height = DensityUtils.dp2px(480);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public void setRuleListener(ProgressListener ruleListener) {
        this.ruleListener = ruleListener;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        RuleClickListener clickListener = new RuleClickListener();
        findView(R.id.back).setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }


    class RuleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Without a listener the tap is ignored and the dialog stays open.
            if (ruleListener == null) {
                return;
            }
            if (view.getId() == R.id.back) {
                ruleListener.onProgress2(2016);
            }
            // Closes the dialog after the listener has been told.
            dismiss();
        }
    }


}
