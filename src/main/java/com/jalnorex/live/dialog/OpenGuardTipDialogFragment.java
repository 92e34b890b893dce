/*
 * Centered prompt that shows the current user's avatar inside a guard-star frame, with two
 * actions. The "more" action switches a LiveAudienceActivity host to audience mode 1 and closes.
 * Cancel notifies CancelListener, if one is set, and then closes. Both actions always dismiss the
 * dialog.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;

/**
 * 开通守护提示
 */
public class OpenGuardTipDialogFragment extends AbsDialogFragment {

    private FrameAvatar avatar;
    private TextView moreText;
    private TextView cancelText;
    /**
     * Optional; when it is null, cancel just dismisses.
     */
    private CancelListener cancelListener;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_open_tip;
    }

    /**
     * Wraps its content, is centered on both axes and uses the centered animation.
     */
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        params.windowAnimations = R.style.dialogCenterAnim;
        window.setAttributes(params);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        avatar = (FrameAvatar) findView(R.id.dialog_open_tip_avatar);
        moreText = (TextView) findView(R.id.dialog_open_more);
        cancelText = (TextView) findView(R.id.dialog_open_cancel);

        // The star frame is always applied, while the avatar image is loaded only when a user is
        // logged in.
        avatar.setFrame(R.mipmap.icon_guard_star);
        if (CommonAppConfig.getInstance().getUser() != null) {
            avatar.setAvatar(CommonAppConfig.getInstance().getUser().getAvatar());
        }
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other host gets no mode change; the dialog still closes.
                if (context instanceof LiveAudienceActivity) {
                    ((LiveAudienceActivity) context).setAudienceMode(1);
                }
                dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public interface CancelListener {
        void onCancel();
    }

}
