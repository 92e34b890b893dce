/*
 * A draggable music panel for the anchor's live page. initViews creates a MusicPlayer whose
 * callbacks show the song, update the lyrics and restart a one-second elapsed-time ticker for each
 * song. When the song completes, they ask the activity to stop the music. The ticker is a Handler
 * that reposts itself every second; onPause removes it and pauses the player, and onResume
 * restarts both only after a pause. Touch drags move the panel within the parent size captured at
 * construction, and onDestroy stops the ticker, releases the player, detaches the view and resets
 * the controller.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.callback.LivePageView;
import com.jalnorex.live.music.LrcTextView;
import com.jalnorex.live.music.MusicPlayer;

/**
 * Music player view in live room.
 */
public class LiveMusicView extends BaseView implements View.OnClickListener, View.OnTouchListener {
    /**
     * Callbacks to the live page.
     */
    private LivePageView controller;
    /**
     * Timer to show progress time of playing music.
     */
    private Handler timerHandler;
    /**
     * End play music.
     */
    private TextView endButton;
    /**
     * Music elapsed time.
     */
    private TextView timeView;
    /**
     * Music player.
     */
    private MusicPlayer player;
    /**
     * Music lyrics.
     */
    private LrcTextView lrcView;

    /**
     * Width and height of the parent.
     */
    private int parentWidth, parentHeight;
    /**
     * play music duration.
     */
    private long elapsedMillis;

    /**
     * Raw screen coordinates of the previous touch event. They are updated after every event, so
     * each move applies only the change since the last one.
     */
    private float touchStartX, touchStartY;
    /**
     * Set by onPause so that onResume restarts playback and the ticker only after a real pause,
     * which avoids running two tick chains.
     */
    private boolean paused;

    public LiveMusicView(Context context, ViewGroup parent, LivePageView controller) {
        super(context, parent);
        this.controller = controller;

        // The parent size is read once here, so later changes to the parent's size do not change
        // the drag limits.
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();

        //update the progress time in every one second
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each tick adds one second, updates the label and reposts itself. The null check
                // stops the chain once onDestroy has cleared the handler.
                elapsedMillis += 1000;
                if (timeView != null) {
                    timeView.setText(FormatUtil.formatDuration(elapsedMillis));
                }

                if (timerHandler != null) {
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_music;
    }

    @Override
    public void initViews() {
        endButton = (TextView) findView(R.id.btn_end);
        endButton.setOnClickListener(this);

        timeView = (TextView) findView(R.id.time);
        lrcView = (LrcTextView) findView(R.id.lrc);

        rootView.setOnTouchListener(this);

        player = new MusicPlayer();
        player.setListener(new MusicPlayer.PlayerListener() {
            @Override
            public void onPlayStart(String song) {
                if (controller != null) {
                    controller.showMessage(song);
                }

                //prepare to play
                elapsedMillis = 0;
                if (timeView != null) {
                    timeView.setText("00:00");
                }

                if (timerHandler != null) {
                    timerHandler.removeCallbacksAndMessages(null);
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }

            @Override
            public void onProgress(float progress) {
                if (lrcView != null) {
                    lrcView.setProgress(progress);
                }
            }

            @Override
            public void onLyricsAvailable(boolean available) {
                if (!available) {
                    if (lrcView != null) {
                        lrcView.setText(R.string.music_lrc_not_found);
                    }
                }
            }


            @Override
            public void onLyricChanged(String lrc) {
                if (lrcView != null) {
                    lrcView.setText(lrc);
                }
            }

            @Override
            public void onPlayCompleted(String song) {
                // The host is cast to LiveAnchorActivity to stop the music. With no context, the
                // view destroys itself instead.
                if (context != null) {
                    ((LiveAnchorActivity) context).stopMusic();
                } else {
                    onDestroy();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        // The handler is set to null so that a tick already running does not repost.
        timerHandler = null;


        if (player != null) {
            player.release();
        }
        player = null;

        detachFromParent();
        if (controller != null) {
            controller.onReset();
        }
        // The controller is set to null after onReset, so later player callbacks skip their
        // controller calls.
        controller = null;
    }

    public void playSong(String song) {
        // A null or empty song is ignored.
        if (TextUtils.isEmpty(song)) {
            return;
        }

        if (player != null) {
            player.play(song);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_end) {
            ((LiveAnchorActivity) context).stopMusic();
        }
    }

    @Override
    public void onPause() {
        paused = true;

        if (controller != null) {
            controller.dismiss();
        }

        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }

        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        if (paused) {
            paused = false;
            if (controller != null) {
                controller.showLoading();
            }

            if (player != null) {
                player.resume();
            }

            if (timerHandler != null) {
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = x;
                touchStartY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                float offsetX = x - touchStartX;
                float offsetY = y - touchStartY;

                // Example: translationX 100 and a move of +30 give 130. With parentWidth 1080 and
                // a view width of 400, the value is kept within 0 to 680.
                if (offsetX != 0) {
                    float targetX = rootView.getTranslationX() + offsetX;
                    if (targetX < 0) {
                        targetX = 0;
                    }

                    float maxX = parentWidth - rootView.getWidth();
                    if (targetX > maxX) {
                        targetX = maxX;
                    }
                    rootView.setTranslationX(targetX);
                }

                if (offsetY != 0) {
                    float targetY = rootView.getTranslationY() + offsetY;
                    if (targetY < 0) {
                        targetY = 0;
                    }

                    float maxY = parentHeight - rootView.getHeight();
                    if (targetY > maxY) {
                        targetY = maxY;
                    }
                    rootView.setTranslationY(targetY);
                }
                break;
        }

        // The start point is reset after every event so that the next move is measured from this
        // position.
        touchStartX = x;
        touchStartY = y;
        return true;
    }

}
