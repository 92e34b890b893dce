/*
 * Plays a recorded stream through a Tencent VOD player that draws into the holder's own video
 * view. startPlay builds the player and a listener that turns progress, begin and end events into
 * ActionListener calls. pausePlay, resumePlay and seekTo act only while a player exists. onRelease
 * drops the player, so those calls do nothing until startPlay runs again.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.jalnorex.common.views.BaseView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The player of a recorded live stream (LiveRecordPlayActivity), written from its caller: it plays
 * the url into its own video view and reports the duration and the time in milliseconds, the
 * progress in 1/100000 of the duration, and whether the play or the pause icon belongs on screen.
 */
public class LiveRecordPlayViewHolder extends BaseView {

    public interface ActionListener {
        void showPlayIcon();

        void showPauseIcon();

        void setDuration(long duration);

        void setCurTime(long time);

        void onProgress(int progress);
    }

    private final TXCloudVideoView videoView;
    private TXVodPlayer player;
    private ActionListener actionListener;

    public LiveRecordPlayViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        videoView = new TXCloudVideoView(context);
        // The video view itself is the content view, so the player draws straight into what the
        // parent shows.
        contentView = videoView;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void startPlay(String url) {
        player = new TXVodPlayer(mContext);
        player.setPlayerView(videoView);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer p, int event, Bundle bundle) {
                // With no listener set, every event is ignored while playback goes on.
                if (actionListener == null) {
                    return;
                }
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // Both values arrive as int milliseconds and are widened to long, so the
                    // product below cannot overflow int.
                    long duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                    long time = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                    actionListener.setDuration(duration);
                    actionListener.setCurTime(time);
                    // For example, 30000 ms of 120000 gives 30000*100000/120000 = 25000. A
                    // duration of zero skips the division entirely.
                    if (duration > 0) {
                        actionListener.onProgress((int) (time * 100000 / duration));
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    actionListener.showPauseIcon();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    actionListener.showPlayIcon();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer p, Bundle bundle) {
            }
        });
        player.startPlay(url);
    }

    public void pausePlay() {
        if (player != null) {
            player.pause();
            actionListener.showPlayIcon();
        }
    }

    public void resumePlay() {
        if (player != null) {
            player.resume();
            actionListener.showPauseIcon();
        }
    }

    /** time is in milliseconds. */
    public void seekTo(float time) {
        if (player != null) {
            // The player seeks in seconds, so 1500 ms becomes 1.5.
            player.seek(time / 1000f);
        }
    }

    @Override
    public void onRelease() {
        if (player != null) {
            player.stopPlay(true);
            // Detaching the listener stops late events from reaching the UI. Nulling the field
            // turns pause, resume and seek into no-ops.
            player.setVodListener(null);
            player = null;
        }
    }
}
