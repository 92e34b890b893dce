/*
 * Shows a bottom dialog with a user's framed avatar, nickname and a follow button, and closes it
 * by itself after 5 seconds. onActivityCreated reads the user from the arguments, binds the views
 * and schedules dismissTask on a Handler. Tapping follow sends the follow request for uid and
 * closes the dialog at once. onDestroy removes the pending task.
 */
package com.jalnorex.live.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;

public class LiveGuidenceFollowFragment extends AbsDialogFragment {
    private String nickname;
    private String avatarUrl;
    private String uid;
    private String frameUrl;
    private FrameAvatar avatar;
    private TextView nameText;
    private TextView followText;
    private Handler dismissHandler;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_guidence_follow;
    }

    @Override
    protected void configureWindow(Window window) {
        // Full width, as tall as its content, anchored to the bottom and sliding up.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView ivMale = (ImageView) findView(R.id.iv_sex);
        RelativeLayout rlAttention = (RelativeLayout) findView(R.id.rl_attention);
        avatar = (FrameAvatar) findView(R.id.riv_avatar);
        nameText = (TextView) findView(R.id.tv_name);
        followText = (TextView) findView(R.id.tv_attention);
        // Arguments must be set, with the keys nickname, avatar, uid and frame.
        Bundle args = getArguments();
        nickname = args.getString("nickname");
        avatarUrl = args.getString("avatar");
        uid = args.getString("uid");
        frameUrl = args.getString("frame");
        // Draws a white 2 dp oval border around the avatar.
        avatar.setRoundedColor(R.color.white);
        avatar.setRoundeWidth(DensityUtils.dpToPx(2));
        avatar.setRoundeOval(true);
        avatar.setAvatarAndFrame(avatarUrl,frameUrl);
        nameText.setText(nickname);
        // Tapping the attention row only closes the dialog; the follow request is sent only from
        // followText.
        findView(R.id.rl_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dismissHandler = new Handler();
        // Closes the dialog 5000 ms after setup unless something closed it earlier.
        dismissHandler.postDelayed(dismissTask,5000);
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is fired, and the dialog closes without waiting for the reply.
                CommonHttpUtil.setAttention(uid, new ResultCallback2<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        int attention = data.intValue();
                    }
                });
                dismiss();
            }
        });
    }

    Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            DebugLog.logError("LiveGuidenceFollowFragment","runnable");
            // Exceptions from dismiss are swallowed, so a timed close that the fragment can no
            // longer perform does nothing.
            try {
                dismiss();
            }catch (Exception e){
            }

        }
    };

    @Override
    public void onDestroy() {
        // Removes the timed close so it cannot run after the fragment is destroyed.
        // onActivityCreated must have run first, since avatar and dismissHandler are set there.
        avatar.clear();
        dismissHandler.removeCallbacks(dismissTask);
        dismissHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
