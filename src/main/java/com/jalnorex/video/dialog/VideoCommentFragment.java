/*
 * Bottom-anchored dialog that shows comments for one video. On activity creation it builds a
 * CommentPresenter on the root view once, passes it the video id and user id from the arguments
 * and starts loading. Tapping the root dismisses it. The presenter is released and dropped in
 * onDestroy.
 */
package com.jalnorex.video.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.video.R;
import com.jalnorex.video.views.CommentPresenter;

public class VideoCommentFragment extends AbsDialogFragment {

    protected CommentPresenter commentPresenter;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_video_comment;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // The window is neither resized nor panned when the keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setAttributes(layoutParams);
    }

    public void refresh() {
        // Usable only between onActivityCreated and onDestroy, while the presenter exists.
        commentPresenter.refresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (commentPresenter == null) {
            commentPresenter = new CommentPresenter(this.context, (ViewGroup) findView(R.id.root));
            commentPresenter.init();
        }
        // Arguments are required, with keys "videoId" and "videoUser_".
        Bundle bundle = getArguments();
        String videoId = bundle.getString("videoId");
        String videoUid = bundle.getString("videoUser_");

        commentPresenter.setVideoInfo(videoId, videoUid);
        commentPresenter.loadData();

        // Set on every creation, while the presenter itself is built only once.
        findView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commentPresenter.release();
        commentPresenter = null;
    }
}
