/*
 * Sheet for an incoming PK request. It shows the requester's nickname and avatar from the
 * arguments next to the current user's avatar, and counts down on the refuse button before closing
 * itself. The countdown is driven by a Handler that posts message 0 each second back into
 * tickCountdown, and onDestroy removes pending messages. Confirm calls the ConfirmCallback and
 * closes, while refuse only closes.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;

public class LivePkReceiverDialogFragment extends AbsDialogFragment {
    private TextView sendPkText;
    private TextView confirmText;
    private TextView refuseText;
    private RoundedImageView avatarImage;
    private RoundedImageView pkAvatarImage;
    private ConfirmCallback confirmCallback;
    /**
     * Seconds shown on the refuse label. tickCountdown shows 10 down to 0 (eleven values) and
     * dismisses on the next tick, when the value has dropped to -1.
     */
    private int countdown = 10;

    /**
     * Only message what 0 advances the countdown. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                tickCountdown();
            }
            return false;
        }
    });

    private void tickCountdown() {
        if (countdown >= 0) {
            // The refuse_time format string receives the current count as its argument.
            refuseText.setText(String.format(context.getString(R.string.refuse_time), countdown));
            // Schedules the next tick one second later, so the label changes once per second.
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            dismiss();
        }
        // Decremented after the value is shown, so the first label reads 10. For example, after
        // showing 0 the value becomes -1 and the following tick dismisses.
        countdown--;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_request_pk;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dp2px(231);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public void setConfirmCallback(ConfirmCallback callback) {
        confirmCallback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // These empty defaults apply only when no argument Bundle was given.
        String nickName = "";
        String pkUserAvatar = "";
        if (bundle != null) {
            nickName = bundle.getString("nickname");
            pkUserAvatar = bundle.getString("avatar");
        }
        // Names longer than 20 characters are cut to their first 20 plus "...", so a 25-character
        // name shows as 23 characters.
        if(nickName.length() > 20){
            nickName = nickName.substring(0,20)+"...";
        }

        sendPkText = findView(R.id.tv_send_pk);
        avatarImage = findView(R.id.avatar);
        pkAvatarImage = findView(R.id.pk_avatar);
        confirmText = findView(R.id.tv_confirm);
        refuseText = findView(R.id.tv_refuse);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, confirm does nothing and the dialog stays open.
                if (confirmCallback != null) {
                    confirmCallback.confirm();
                    dismiss();
                }
            }
        });
        refuseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuse only dismisses and does not notify anyone, but it also requires a
                // callback to be set.
                if (confirmCallback != null) {
                    dismiss();
                }
            }
        });
        sendPkText.setText(String.format(CommonAppContext.instance.getResources().getString(R.string.other_send_pk), nickName));
        // The left avatar is the logged-in user's from CommonAppConfig, and the right one is the
        // requester's URL from the arguments.
        ImageLoader.loadUrl(context,CommonAppConfig.getInstance().getUser().getAvatar(), avatarImage);
        ImageLoader.loadAvatar(context, pkUserAvatar, pkAvatarImage);
        // The first tick runs at once, showing 10 and scheduling the rest of the countdown.
        tickCountdown();
    }

    @Override
    public void onDestroy() {
        if (countdownHandler != null) {
            // Removing all pending ticks keeps a queued message from calling tickCountdown after
            // the fragment is destroyed.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public interface ConfirmCallback {
        void confirm();
    }
}
