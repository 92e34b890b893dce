/*
 * Plays a video file through a MediaPlayer onto a TextureView that it creates on demand, and
 * reports each start and end to an IPlayerAction and an IMonitor. initPlayer has to run first: it
 * creates the player, connects its completion, error and size callbacks, and ties it to the
 * owner's lifecycle. The surface reaches the player by two routes: the texture callback when it
 * appears, or startVideoGift when the surface already exists. So attachView may come before or
 * after the first play. pausedByLifecycle is shared by the lifecycle observer and the start and
 * reset paths, so that a resume restarts only a video the pause stopped.
 */
package com.jalnorex.live.custom.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import java.io.File;

/**
 * Plays a gift or car video (an .mp4 file in a folder) over the screen it is attached to, and
 * tells its host when each video starts and ends. The player follows the owner's lifecycle: it
 * pauses with it and is released when the owner is destroyed.
 */
public class VideoGiftView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    private IPlayerAction playerAction;
    private IMonitor monitor;
    /**
     * Set only when ON_PAUSE paused a playing video. ON_RESUME starts the player only while it is
     * set, and starting or resetting a video clears it.
     */
    private boolean pausedByLifecycle;

    public VideoGiftView(Context context) {
        super(context);
    }

    public VideoGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until this runs, player is null and every play request returns at once without playing or
     * reporting anything.
     */
    public void initPlayer(Context context, LifecycleOwner owner, IPlayerAction action, IMonitor monitor) {
        this.playerAction = action;
        this.monitor = monitor;
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            if (playerAction != null) {
                playerAction.endAction();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener. endAction is called here instead, so the host hears of the end
        // exactly once.
        player.setOnErrorListener((mp, what, extra) -> {
            report(false, what, extra, "play error");
            if (playerAction != null) {
                playerAction.endAction();
            }
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (playerAction != null) {
                // The fill mode passed to the host is always ScaleAspectFill, whatever the video's
                // size.
                playerAction.onVideoSizeChanged(width, height, ScaleType.ScaleAspectFill);
            }
        });
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // The isPlaying check means an idle or finished player is left alone and the flag
            // stays false, so the next resume does not start it.
            if (event == Lifecycle.Event.ON_PAUSE && player != null && player.isPlaying()) {
                player.pause();
                pausedByLifecycle = true;
            } else if (event == Lifecycle.Event.ON_RESUME && pausedByLifecycle && player != null) {
                pausedByLifecycle = false;
                player.start();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                releasePlayer();
            }
        });
    }

    public void initPlayerController(Context context, LifecycleOwner owner, IPlayerAction action, IMonitor monitor) {
        initPlayer(context, owner, action, monitor);
    }

    /** Puts the video surface into this view; done once before the first video. */
    public void attachView() {
        // The guard makes repeated calls harmless: only one texture view is ever added while one
        // is attached.
        if (textureView == null) {
            textureView = new TextureView(getContext());
            // A non-opaque texture lets the views underneath show through the video's transparent
            // pixels.
            textureView.setOpaque(false);
            textureView.setSurfaceTextureListener(this);
            addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void prepare() {
        attachView();
    }

    public void detachView() {
        if (textureView != null) {
            removeView(textureView);
            // Clearing the field lets a later attachView build a fresh texture view.
            textureView = null;
        }
    }

    /** Plays the file named {@code name} in folder {@code dir}. */
    public void startVideoGift(String dir, String name) {
        startVideoGift(dir, name, false);
    }

    public void startVideoGift(String dir, String name, boolean loop) {
        if (player == null) {
            return;
        }
        // The folder and the name are joined as a path, so "/data/gifts" and "car.mp4" give
        // "/data/gifts/car.mp4".
        File file = new File(dir, name);
        pausedByLifecycle = false;
        try {
            // reset returns the player to idle from any state (playing, completed or error), which
            // setDataSource requires.
            player.reset();
            player.setDataSource(file.getAbsolutePath());
            player.setLooping(loop);
            // If no surface exists yet, playback starts without a picture until
            // onSurfaceTextureAvailable hands one over.
            if (surface != null) {
                player.setSurface(surface);
            }
            // prepare is synchronous and blocks the calling thread until the file is opened. A
            // failure throws and is handled below.
            player.prepare();
            player.start();
            report(true, 0, 0, "");
            if (playerAction != null) {
                playerAction.startAction();
            }
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so report never receives
            // null.
            report(false, 0, 0, String.valueOf(e.getMessage()));
            if (playerAction != null) {
                playerAction.endAction();
            }
        }
    }

    public void play(String dir, String name) {
        startVideoGift(dir, name);
    }

    public void playVideo(String dir, String name) {
        startVideoGift(dir, name);
    }

    public void resetPlayer() {
        // Clearing the flag stops a later ON_RESUME from calling start on a player that reset has
        // left idle.
        pausedByLifecycle = false;
        if (player != null) {
            player.reset();
        }
    }

    public void stopPlayer() {
        // A stopped player needs a reset before it can play again, and startVideoGift performs
        // that reset.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            // Setting the field to null turns every other method into a no-op instead of letting
            // it touch a released player.
            player = null;
        }
    }

    /** Releases the player and takes the surface out of the view. */
    public void release() {
        releasePlayer();
        detachView();
    }

    private void report(boolean result, int what, int extra, String error) {
        if (monitor != null) {
            // The type label sent to the monitor is always "mp4". Success reports pass 0, 0 and an
            // empty error.
            monitor.monitor(result, "mp4", what, extra, error);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The Surface is kept in a field so that startVideoGift can pass it on when the player is
        // reset later.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // The player is detached before the surface is released. Returning true lets the
            // TextureView release its SurfaceTexture itself.
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
