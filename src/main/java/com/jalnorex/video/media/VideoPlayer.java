/*
 * Wraps one MediaPlayer that plays a local path in a loop. It tracks its own playing, paused and
 * released flags so calls in the wrong state are skipped instead of reaching the player. play
 * resets and prepares the player, and the prepared listener starts it and marks it playing. The
 * completion and error listeners clear the playing state and the path. pause, resume and stop
 * touch the player only while it is playing and not released, and release frees it and marks the
 * instance released.
 */
package com.jalnorex.video.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * 媒体播放辅助类
 */
public class VideoPlayer {

    private MediaPlayer mediaPlayer;
    /**
     * This is set true only in onPrepared, right after the player starts.
     */
    private boolean playing;
    /**
     * Once true it stays true, so pause, resume and stop no longer reach the player, and a later
     * onPrepared releases instead of starting.
     */
    private boolean released;
    private String currentPath;
    /**
     * Records a pause request even when nothing is playing. resume restarts the player only if
     * this flag was set.
     */
    private boolean paused;

    public VideoPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // If release happened while preparing, the prepared player is released again instead
            // of being started.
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
        public void onCompletion(MediaPlayer mp) {
            playing = false;
            currentPath = null;
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playing = false;
            currentPath = null;
            // Returning false makes MediaPlayer also call the completion listener after an error.
            return false;
        }
    };

    /**
     * release
     */
    public void release() {
        // The player is stopped first only if playback has started.
        if (playing) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        playing = false;
        currentPath = null;
        released = true;
    }

    /**
     * pause
     */
    public void pause() {
        if (playing && !released) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
        paused = true;
    }

    /**
     * resume
     */
    public void resume() {
        if (playing && !released) {
            if (paused) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        }
        paused = false;
    }

    /**
     * Start playing
     *
     * @param path path.
     */
    public void play(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // When not playing, the player is reset and the new path loaded and prepared. Playback
        // then starts in onPrepared.
        if (!playing) {
            currentPath = path;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(1, 1);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // If the same path is already playing, nothing happens, so repeated calls do not
            // restart the video. A different path stops the player and prepares the new one, and
            // playing stays false until onPrepared runs.
            if (!path.equals(currentPath)) {
                currentPath = path;
                playing = false;
                try {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setVolume(1, 1);
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stop play
     */
    public void stop() {
        if (playing && !released) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            // currentPath is cleared only when something was actually playing.
            currentPath = null;
        }
        playing = false;
    }
}
