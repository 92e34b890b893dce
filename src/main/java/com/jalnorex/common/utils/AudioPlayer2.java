/*
 * Wraps one MediaPlayer for one-at-a-time playback of local file paths. play resets and
 * synchronously prepares the player, but playback starts only in preparedListener, which is also
 * the only place playing becomes true. The completion and error listeners clear that state and
 * report through PlaybackListener. The flags playing, paused and released are shared by every
 * method, and once release has run no later call restarts the player.
 */
package com.jalnorex.common.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

public class AudioPlayer2 {

    private String currentPath;
    private PlaybackListener playbackListener;
    private MediaPlayer mediaPlayer;
    private boolean playing;
    private boolean released;
    private boolean paused;
    /**
     * If released is set when this runs, release was called while the player was preparing, so the
     * player is released again instead of started.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (released) {
                release();
            } else {
                mediaPlayer.start();
                playing = true;
            }
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            playing = false;
            currentPath = null;
            if (playbackListener != null) {
                playbackListener.onFinish();
            }
        }
    };

    /**
     * Returning true marks the error as handled, so the platform does not also call
     * completionListener and onFinish fires once per error.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            playing = false;
            currentPath = null;
            if (playbackListener != null) {
                playbackListener.onFinish();
            }
            return true;
        }
    };

    public AudioPlayer2(Context context) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        // The listeners are attached once here and stay in place across the reset calls in play,
        // so every later track reports through them.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    public void release() {
        stop();
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        playbackListener = null;
        released = true;
    }

    public void pause() {
        // Only a started track can pause; before onPrepared has run, playing is false and the call
        // does nothing.
        if (mediaPlayer != null && playing && !released) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public void resume() {
        if (mediaPlayer != null && playing && !released && paused) {
            paused = false;
            mediaPlayer.start();
        }
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Example: while "a.mp3" plays, play("a.mp3") does nothing and play("b.mp3") stops it and
     * loads the new file; when nothing plays, any non-empty path is loaded.
     */
    public void play(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!playing) {
            currentPath = path;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(false);
                mediaPlayer.setVolume(1f, 1f);
                mediaPlayer.prepare();
            } catch (Exception ex) {
                ex.printStackTrace();
                currentPath = null;
                if (playbackListener != null) {
                    playbackListener.onFinish();
                }
            }
        } else if (path.equals(currentPath) == false) {
            currentPath = path;
            // Cleared before prepare so a failed load leaves the player marked idle and the next
            // play call takes the first branch.
            playing = false;
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(false);
                mediaPlayer.setVolume(1f, 1f);
                mediaPlayer.prepare();
            } catch (Exception ex) {
                ex.printStackTrace();
                currentPath = null;
                if (playbackListener != null) {
                    playbackListener.onFinish();
                }
            }
        }
    }

    public void stop() {
        // MediaPlayer.stop is only called while playing, but the flags are cleared either way, so
        // calling stop before any play changes nothing.
        if (mediaPlayer != null && playing) {
            mediaPlayer.stop();
        }
        playing = false;
        currentPath = null;
    }

    public interface PlaybackListener {
        void onFinish();
    }

}
