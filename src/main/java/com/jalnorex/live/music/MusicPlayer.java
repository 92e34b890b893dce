/*
 * Plays a track from the music directory and drives lyric display from an animator clock rather
 * than from the player's position. play() parses the lyrics and starts async preparation.
 * onPrepared starts playback, assigns each line its index and end time, and runs a linear animator
 * from 0 to the track duration in milliseconds. Each animator tick looks up the line covering that
 * time and reports line changes and in-line progress to the listener. pause and resume keep player
 * and animator in step, and release frees both and drops the listener.
 */
package com.jalnorex.live.music;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.jalnorex.common.CommonAppConfig;

import java.io.IOException;
import java.util.List;

public class MusicPlayer implements MediaPlayer.OnPreparedListener, ValueAnimator.AnimatorUpdateListener, MediaPlayer.OnCompletionListener {

    private MediaPlayer player;
    private ValueAnimator animator;
    private String currentPath;
    private PlayerListener listener;
    private List<LyricLine> lyrics;
    /**
     * Index of the last reported line. It is set to -1 when a track is prepared, so the first line
     * found then counts as a change.
     */
    private int lyricIndex;
    private boolean paused;
    /**
     * True only when pause() actually paused a playing player, so resume() restarts the player
     * only in that case while still resuming the animator.
     */
    private boolean playerPaused;
    public MusicPlayer() {
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        // Both channels are at volume 0, so playback makes no sound.
        player.setVolume(0F, 0F);
        // Values are set per track in onPrepared. Linear interpolation makes the value advance one
        // unit per millisecond, matching track time.
        animator = ValueAnimator.ofFloat();
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    private LyricLine findLyricAt(long progressMs) {
        if (lyrics == null || lyrics.size() == 0) {
            return null;
        }
        // Check the current line first before scanning all lines
        if (0 <= lyricIndex && lyricIndex < lyrics.size()) {
            LyricLine lyric = lyrics.get(lyricIndex);
            if (progressMs >= lyric.getStartTime() && progressMs <= lyric.getEndTime()) {
                // Progress is the elapsed fraction of the line, e.g. start 2000, end 5000 and time
                // 3500 give 1500/3000 = 0.5. A zero-length line reports 0, and values under 0.01
                // snap to 0.
                float progress = lyric.getDuration() > 0 ? (progressMs - lyric.getStartTime()) / lyric.getDuration() : 0;
                lyric.setProgress(progress < 0.01F ? 0 : progress);
                return lyric;
            }
        }
        // Fallback scan in list order. Because each end equals the next start, a time on a
        // boundary matches the earlier line. Null means no line covers the time, e.g. before the
        // first start.
        for (LyricLine lyric : lyrics) {
            if (progressMs >= lyric.getStartTime() && progressMs <= lyric.getEndTime()) {
                float progress = lyric.getDuration() > 0 ? (progressMs - lyric.getStartTime()) / lyric.getDuration() : 0;
                lyric.setProgress(progress < 0.01F ? 0 : progress);
                return lyric;
            }
        }
        return null;
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
        if (player != null && player.isPlaying()) {
            player.pause();
            playerPaused = true;
        }
        // Set even when the player was not playing, so a later resume() still resumes the
        // animator.
        paused = true;
    }

    public void play(String item) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        Log.e("music", "play: " + item);
        // Lyrics are parsed before loading starts, so they are ready when onPrepared computes end
        // times.
        lyrics = LyricParser.parse(item);
        try {
            // The same path is passed back to the listener on start and completion.
            currentPath = CommonAppConfig.musicDir + item + ".mp3";
            if (player.isPlaying()) {
                player.stop();
            }
            // reset() returns the player to its idle state, which MediaPlayer requires before
            // setDataSource can be called again.
            player.reset();
            playerPaused = false;
            player.setDataSource(currentPath);
            player.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            // A load failure is reported through onPlayCompleted, the same callback as a normal
            // finish.
            if (listener != null) {
                listener.onPlayCompleted(currentPath);
            }
        }
    }

    public void release() {
        // Clearing the listener first means no callback reaches it during teardown.
        currentPath = null;
        listener = null;
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        player = null;

        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        animator = null;
    }

    public void resume() {
        // Does nothing unless pause() was called since the last resume.
        if (!paused) {
            return;
        }
        if (animator != null) {
            animator.resume();
        }
        if (player != null && playerPaused) {
            player.start();
            playerPaused = false;
        }
        paused = false;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (listener != null) {
            float progress = (float) animation.getAnimatedValue();
            // The animated value is elapsed time in milliseconds, truncated to a long.
            LyricLine lyric = findLyricAt((long) progress);
            if (lyric != null) {
                // Text is sent only when the line changes, while progress is sent on every tick.
                if (lyricIndex != lyric.getIndex()) {
                    lyricIndex = lyric.getIndex();
                    listener.onLyricChanged(lyric.getText());
                }
                listener.onProgress(lyric.getProgress());
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onPlayCompleted(currentPath);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        mp.start();

        if (listener != null) {
            listener.onPlayStart(currentPath);
        }

        // Milliseconds. This is both the last line's end time and the animator's length.
        long duration = mp.getDuration();

        boolean hasLyric = lyrics != null && lyrics.size() > 0;
        if (listener != null) {
            listener.onLyricsAvailable(hasLyric);
        }
        lyricIndex = -1;

        if (animator != null) {
            // Stops any animation still running from the previous track.
            animator.cancel();
        }

        // Without lyrics the animator is not restarted, so no lyric or progress callbacks occur
        // for this track.
        if (hasLyric) {
            int size = lyrics.size();
            // Each line ends where the next one starts; the last ends with the track
            for (int i = 0; i < size; i++) {
                LyricLine lyric = lyrics.get(i);
                lyric.setIndex(i);
                // Example: starts 0, 4000 and 9000 in a 12000 ms track give ends 4000, 9000 and
                // 12000.
                if (i == size - 1) {
                    lyric.setEndTime(duration);
                } else {
                    lyric.setEndTime(lyrics.get(i + 1).getStartTime());
                }
            }
            if (animator != null) {
                animator.setFloatValues(0, duration);
                animator.setDuration(duration);
                animator.start();
            }
        }
    }

    /**
     * Start and completion callbacks receive the full file path, onLyricChanged receives the new
     * line's text, and onProgress receives the 0 to 1 fraction of the current line.
     */
    public interface PlayerListener {
        void onPlayCompleted(String item);

        void onPlayStart(String item);

        void onLyricsAvailable(boolean hasLyrics);

        void onLyricChanged(String lyric);

        void onProgress(float progress);
    }
}
