/*
 * Base for views that play a live stream. init finds the loading view and the link-mic close
 * button and creates the handler that subclasses use for delayed work. Subclasses supply avatar
 * loading, start, pause and resume of playback, and click listeners.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.R;

public abstract class LiveStreamViewHolderBase extends BaseView {

    protected Handler handler;

    protected View loadingView;
    protected View closeButton;

    /**
     * Subclasses clear this when a delayed start actually runs.
     */
    protected boolean streamStarting;
    protected boolean resumeRequested;// onResume时，请求开始播放流
    protected boolean linkMicOn;

    public LiveStreamViewHolderBase(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public LiveStreamViewHolderBase(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    public void init() {
        loadingView = findViewById(R.id.loading);
        closeButton = findViewById(R.id.btn_close_link_mic);
        // The no-argument Handler binds to the looper of the thread that calls init, so init needs
        // a thread with a looper, normally the main thread.
        handler = new Handler();
    }

    public void onLinkMicModeChanged(int mode) {
    }

    public boolean isLinkMicOn() {
        return linkMicOn;
    }

    /**
     * Always true here; subclasses may override it.
     */
    public boolean isEnabled(){
        return true;
    }

    public void onSeatChanged(int seat){}

    public abstract void loadAvatar(String avatarThumb);

    public abstract void pausePlaying();

    public abstract void startPlaying(String streamID, String rtmp);

    public abstract void resumePlaying();

    public abstract void setCloseClickListener(View.OnClickListener mCloseClickListener);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
