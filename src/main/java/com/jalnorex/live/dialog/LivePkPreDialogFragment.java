/*
 * Bottom-sheet menu of four PK actions, each of which reports a fixed code to the IntValueListener
 * given through setActionListener and then closes the dialog. Random PK sends 2015, friend PK
 * 2014, rules 2012 and pk_recommond 2013. onItemClick offers a second path that forwards an
 * Integer chosen elsewhere in the same way.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.live.R;
import com.jalnorex.live.callback.IntValueListener;

public class LivePkPreDialogFragment extends AbsDialogFragment implements ItemClickListener<Integer> {

    /**
     * May be null; in that case taps on the four buttons do nothing, not even dismiss.
     */
    private IntValueListener actionListener;


    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pk_start;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT lets the sheet take the height of its layout instead of a fixed dp value.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }


    @Override
    public void onItemClick(Integer type, int i) {
        // Dismisses before notifying, so the listener runs after the close was requested, and a
        // null listener still closes the dialog.
        dismiss();
        if (actionListener != null) {
            actionListener.onValueChanged(type);
        }
    }

    public void setActionListener(IntValueListener actionListener) {
        this.actionListener = actionListener;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // One shared listener serves all four buttons and tells them apart by view ID.
        PreClickListener clickListener = new PreClickListener();
        findView(R.id.random_pk).setOnClickListener(clickListener);
        findView(R.id.friend_pk).setOnClickListener(clickListener);
        findView(R.id.pk_rule).setOnClickListener(clickListener);
        findView(R.id.pk_recommond).setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    class PreClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Without a listener the tap is ignored and the dialog stays open.
            if (actionListener == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.random_pk) {
                //随机pk
               actionListener.onValueChanged(2015);
            } else if (id == R.id.friend_pk) {
                //好友PK
                actionListener.onValueChanged(2014);
            } else if (id == R.id.pk_rule) {
                //PK规则
                actionListener.onValueChanged(2012);
            } else if (id == R.id.pk_recommond) {
                actionListener.onValueChanged(2013);
            }
            // Runs for any clicked view once the null check passes, so every tap with a listener
            // set closes the dialog.
            dismiss();
        }
    }


}
