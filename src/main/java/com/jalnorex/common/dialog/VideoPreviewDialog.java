/*
 * Builds its content in code as a black FrameLayout holding a centred VideoView, a cancel text at
 * the top start and an OK text at the bottom end. inflateView sets the view fields,
 * onActivityCreated wires them and starts playback, and configureWindow stretches the window to
 * full screen. Subclasses change the video source through videoPath and the OK action through
 * onConfirm.
 */
package com.jalnorex.common.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.jalnorex.common.R;
import com.jalnorex.common.activity.ChooseVideoActivity;

/**
 * Full-screen preview of a picked video (arguments "videoPath", "videoDuration"), looping.
 * Confirming hands the video back through ChooseVideoActivity.returnVideoResult; closing just
 * dismisses.
 */
public class VideoPreviewDialog extends AbsDialogFragment {

    protected VideoView videoView;
    protected TextView btnConfirm;
    protected TextView btnClose;

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        // Returns 0 because the view tree is built in inflateView instead of from a layout
        // resource.
        return 0;
    }

    @Override
    protected void inflateView() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // WRAP_CONTENT height with CENTER gravity letterboxes the video vertically on the black
        // background.
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 16dp truncated to pixels; for example, 42 at density 2.625.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        btnClose = button(android.R.string.cancel, pad);
        root.addView(btnClose, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        btnConfirm = button(android.R.string.ok, pad);
        root.addView(btnConfirm, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // Hands the built tree to the inherited rootView field.
        rootView = root;
    }

    private TextView button(int text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT on both axes makes the dialog window cover the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    protected String videoPath() {
        // Null when there are no arguments or the key is absent; onActivityCreated then skips
        // playback.
        return getArguments() == null ? null : getArguments().getString("videoPath");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnClose.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> onConfirm());
        String path = videoPath();
        if (path != null) {
            // Registered before setVideoPath so it is in place when preparation ends; looping is
            // set on the MediaPlayer so the clip restarts by itself.
            videoView.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                videoView.start();
            });
            videoView.setVideoPath(path);
        }
    }

    protected void onConfirm() {
        // Gives 0 when there are no arguments; getLong also returns 0 for an absent key.
        long duration = getArguments() == null ? 0 : getArguments().getLong("videoDuration");
        // Only ChooseVideoActivity receives the result; from any other activity, confirming just
        // dismisses.
        if (getActivity() instanceof ChooseVideoActivity) {
            ((ChooseVideoActivity) getActivity()).returnVideoResult(videoPath(), duration);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            // The null check covers a destroy that comes before inflateView has created the view.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
