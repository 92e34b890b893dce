/*
 * Shows a non-cancelable, centered dialog with two checkboxes for avatar and profile state, an
 * edit button and a second button whose label and action depend on mode. setCheckStates and
 * setMode must be called before the views are created, since onActivityCreated reads the fields
 * once. Edit opens the profile editor and closes. The second button closes, and in mode 1 first
 * opens the recent visitors screen.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.LiveRecentlyVisitorsActivity;
import com.jalnorex.main.activity.UserInformationEditorActivity;

public class UserInfoDialog extends AbsDialogFragment {
    private TextView editButton;
    private TextView crueltyButton;
    private CheckBox avatarCheckBox;
    private CheckBox infoCheckBox;
    private boolean avatarChecked;
    private boolean infoChecked;
    /**
     * 0 labels the second button user_info_cruelly and any other value uses user_info_know. Only 1
     * also opens the visitors screen, so mode 2 shows that label and just dismisses.
     */
    private int mode;
    @Override
    protected int getThemeResId() {
        return com.jalnorex.live.R.style.dialog4;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_userinfo;
    }
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = com.jalnorex.live.R.style.dialogCenterAnim;
        window.setAttributes(params);
    }
    /**
     * Returns false to the base class, so the two buttons are the way to close the dialog.
     */
    @Override
    protected boolean isCancelableDialog() {
        return false;
    }
    public void setCheckStates(boolean isFace,boolean isInfo){
        this.avatarChecked=isFace;
        this.infoChecked=isInfo;
    }
    public void setMode(int mode){
        this.mode=mode;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        avatarCheckBox = findView(R.id.dialog_user_avater_cb);
        infoCheckBox = findView(R.id.dialog_user_info_cb);
        editButton = findView(R.id.dialog_user_info_edit);
        crueltyButton = findView(R.id.dialog_user_info_cruelly);
        TextView titleView=findView(R.id.dialog_user_info_title);
        // The checkboxes only mirror the values given to setCheckStates. This class never reads
        // them back.
        avatarCheckBox.setChecked(avatarChecked);
        infoCheckBox.setChecked(infoChecked);
        if (mode==0){
            crueltyButton.setText(StringResources.getString(R.string.user_info_cruelly));
        }else{
            crueltyButton.setText(StringResources.getString(R.string.user_info_know));
        }
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started while the fragment still holds its context, and dismiss
                // follows.
                UserInformationEditorActivity.start(context);
                dismiss();
            }
        });
        crueltyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mode==1){
                    LiveRecentlyVisitorsActivity.start(context);
                }
                dismiss();
            }
        });
    }
    public void onModeReset(int mode){
    }
}
