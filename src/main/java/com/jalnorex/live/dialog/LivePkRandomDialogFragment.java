/*
 * Bottom sheet with back and send buttons that report 2016 or 2017 to the SelectionListener given
 * through setRandomListener. After either button it marks itself inactive and closes. isActive
 * lets the caller check whether one of those buttons has been used.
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
import com.jalnorex.live.R;
import com.jalnorex.live.callback.SelectionListener;

public class LivePkRandomDialogFragment extends AbsDialogFragment implements SelectionListener {

    private SelectionListener randomListener;

    /**
     * Stays true when the dialog is closed in any way other than a button tap with a listener set.
     */
    private boolean active = true;
    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_random_pk;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void onSelected(int position) {

    }

    public void setRandomListener(SelectionListener randomListener) {
        this.randomListener = randomListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        RandomClickListener clickListener = new RandomClickListener();
        findView(R.id.back).setOnClickListener(clickListener);
        findView(R.id.send).setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }




    class RandomClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Without a listener the tap is ignored, the dialog stays open and active remains
            // true.
            if (randomListener == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.back) {
                randomListener.onSelected(2016);
            } else if (id == R.id.send) {
                randomListener.onSelected(2017);
            }
            // Cleared before dismiss, so isActive already reads false while the dialog is closing.
            active = false;
            dismiss();
        }
    }


}
