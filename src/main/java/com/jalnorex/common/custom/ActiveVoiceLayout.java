/*
 * Voice control built from one text view: a click stops playback, starts it from a loaded file, or
 * asks the listener to fetch the url. State lives in playing and timer; the countdown drives the
 * label, and its end calls stopPlay, which restores the full length and reports onStopVoice.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * The voice clip of a post: shows its length in seconds. A tap plays it (asking the listener to
 * load it first when its file is not there yet) or stops it; while playing, the seconds count
 * down.
 */
public class ActiveVoiceLayout extends LinearLayout {

    /**
     * Playback itself happens outside; this view only tells the listener when to load, start and
     * stop.
     */
    public interface ActionListener {
        void onLoadVoice(ActiveVoiceLayout voiceLayout, String voiceUrl);

        void onPlayVoice(ActiveVoiceLayout voiceLayout, File file);

        void onStopVoice();
    }

    private final TextView secondsView;
    private ActionListener actionListener;
    private String voiceUrl;
    private File voiceFile;
    private int secondsMax;
    private boolean playing;
    private CountDownTimer timer;

    public ActiveVoiceLayout(Context context) {
        this(context, null);
    }

    public ActiveVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        secondsView = new TextView(context);
        addView(secondsView);
        setOnClickListener(v -> {
            if (playing) {
                stopPlay();
            } else if (voiceFile != null) {
                startPlay();
            } else if (actionListener != null && voiceUrl != null) {
                actionListener.onLoadVoice(this, voiceUrl);
            }
        });
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * A new clip: its url; any file of the previous clip is forgotten.
     */
    public void setVoiceUrl(String voiceUrl) {
        // A null url always resets, even twice in a row; the same url again keeps the file, so
        // rebinding a row does not force a reload.
        if (voiceUrl == null || !voiceUrl.equals(this.voiceUrl)) {
            stopPlay();
            voiceFile = null;
        }
        this.voiceUrl = voiceUrl;
    }

    public void setVoiceFile(File voiceFile) {
        this.voiceFile = voiceFile;
    }

    public void setSecondsMax(int seconds) {
        secondsMax = seconds;
        showSeconds(seconds);
    }

    private void showSeconds(int seconds) {
        secondsView.setText(seconds + "\"");
    }

    public void startPlay() {
        if (voiceFile == null) {
            return;
        }
        playing = true;
        if (actionListener != null) {
            actionListener.onPlayVoice(this, voiceFile);
        }
        if (timer != null) {
            timer.cancel();
        }
        // Cancelling the old timer first keeps a single countdown running; with secondsMax 0 the
        // timer finishes at once and stopPlay runs.
        timer = new CountDownTimer(secondsMax * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the first tick on the full length: with 4,300 ms left of a
                // 5-second clip it shows 5, with 3,300 ms it shows 4.
                showSeconds((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                stopPlay();
            }
        }.start();
    }

    public void stopPlay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        showSeconds(secondsMax);
        // Only a real stop notifies, so setVoiceUrl calling stopPlay on an idle view sends no
        // onStopVoice.
        if (playing) {
            playing = false;
            if (actionListener != null) {
                actionListener.onStopVoice();
            }
        }
    }
}
