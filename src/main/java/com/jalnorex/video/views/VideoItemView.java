/*
 * Builds one full-screen video page in code and drives a TXVodPlayer on it. The frame stacks the
 * player surface, a cover image above it, the title at the bottom start and a column of three
 * counters at the bottom end. A host binds data with bindVideo, toggles playback with
 * startPlayback and stops it with pausePlayback, detach or releasePlayer. These calls share the
 * started and paused flags and the lazily built player. The cover is shown whenever playback is
 * reset and hidden once the player reports its first frame.
 */
package com.jalnorex.video.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.video.activity.AbsVideoCommentActivity;
import com.jalnorex.video.bean.VideoBean;
import com.jalnorex.video.dialog.VideoShareDialogFragment;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One page of the video pager: the player, the cover shown until the first frame, the title and
 * author, and the comment and share counters (tapping them opens the comments or the share sheet).
 * A tap on the page starts, pauses or resumes playback.
 */
public class VideoItemView {
    private final Context context;
    private final FrameLayout contentView;
    private final TXCloudVideoView videoView;
    private final ImageView cover;
    private final TextView titleView;
    private final TextView commentView;
    private final TextView likeView;
    private final TextView shareView;
    private Drawable[] placeholders;
    /**
     * Built on the first startPlayback and reused across bindVideo calls; only releasePlayer drops
     * it.
     */
    private TXVodPlayer player;
    private VideoBean video;
    /**
     * True only after startPlay returned 0. While false, startPlayback starts from the beginning
     * instead of toggling pause.
     */
    private boolean started;
    private boolean paused;

    public VideoItemView(Context context, ViewGroup parent) {
        this.context = context;
        contentView = new FrameLayout(context);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setBackgroundColor(Color.BLACK);
        videoView = new TXCloudVideoView(context);
        contentView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the player surface, so FrameLayout draws it on top and it hides the surface
        // until it is made invisible.
        contentView.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = text(16);
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        titleLp.setMargins(dp(15), 0, dp(90), dp(30));
        contentView.addView(titleView, titleLp);
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        likeView = text(13);
        commentView = text(13);
        shareView = text(13);
        side.addView(likeView);
        side.addView(commentView);
        side.addView(shareView);
        FrameLayout.LayoutParams sideLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        sideLp.setMargins(0, 0, dp(15), dp(80));
        contentView.addView(side, sideLp);
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before the first bindVideo or when the page lives in an activity of
                // another type.
                if (video != null && context instanceof AbsVideoCommentActivity) {
                    ((AbsVideoCommentActivity) context).showCommentFragment(video.getId(), video.getUid());
                }
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video != null && context instanceof AbsActivity) {
                    VideoShareDialogFragment f = new VideoShareDialogFragment();
                    Bundle args = new Bundle();
                    // The share dialog receives the whole bean as a Parcelable under the key
                    // "videoBean".
                    args.putParcelable("videoBean", video);
                    f.setArguments(args);
                    f.show(((AbsActivity) context).getSupportFragmentManager(), "VideoShareDialogFragment");
                }
            }
        });
    }

    private TextView text(int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        // The one-argument setTextSize uses scaled-pixel units.
        tv.setTextSize(sp);
        tv.setPadding(0, dp(8), 0, dp(8));
        return tv;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: at density 2.625, dp(15) is 15 × 2.625 + 0.5 = 39.875, cast
        // down to 39.
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Images shown in place of a cover until it loads; the first one is used.
     */
    public void setPlaceholders(Drawable[] placeholders) {
        this.placeholders = placeholders;
    }

    /**
     * Shows the video's texts and counters. A payload means only the counters changed, so the
     * cover and the playback are left as they are.
     */
    public void bindVideo(VideoBean bean, Object payload) {
        // Compared before video is overwritten. A new bean with a null id never counts as the same
        // video.
        boolean sameVideo = video != null && bean != null && bean.getId() != null && bean.getId().equals(video.getId());
        video = bean;
        // Counters are refreshed on every call, whether or not there is a payload.
        likeView.setText(bean.getLikeNum());
        commentView.setText(bean.getCommentNum());
        shareView.setText(bean.getShareNum());
        // A payload for a different video still falls through to the full rebind below.
        if (payload != null && sameVideo) {
            return;
        }
        UserBean user = bean.getUserBean();
        // For nickname "Ann" and title "Hi" the text is "@Ann" and "Hi" on two lines; without a
        // user only the title shows.
        titleView.setText(user != null ? "@" + user.getUserNiceName() + "\n" + bean.getTitle() : bean.getTitle());
        // The placeholder is set before the load, so it replaces the previous video's cover while
        // the thumb loads.
        if (placeholders != null && placeholders.length > 0) {
            cover.setImageDrawable(placeholders[0]);
        }
        ImageLoader.loadUrl(context, bean.getThumb(), cover);
        cover.setVisibility(View.VISIBLE);
        // Resets the flags, so the next startPlayback plays the new href from the start.
        stopPlayer();
    }

    public void attach() {
        cover.setVisibility(View.VISIBLE);
    }

    /**
     * The page left the screen: playback stops and starts again from the beginning next time.
     */
    public void detach() {
        stopPlayer();
    }

    /**
     * First call plays the video; later calls pause and resume it in turn.
     */
    public void startPlayback() {
        // No-op until bindVideo has given a video.
        if (video == null) {
            return;
        }
        if (!started) {
            if (player == null) {
                player = new TXVodPlayer(context);
                player.setPlayerView(videoView);
                player.setLoop(true);
                player.setVodListener(new ITXVodPlayListener() {
                    @Override
                    public void onPlayEvent(TXVodPlayer p, int event, Bundle bundle) {
                        // The cover stays up until the first I-frame arrives, then reveals the
                        // surface.
                        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                            cover.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onNetStatus(TXVodPlayer p, Bundle bundle) {
                    }
                });
            }
            // If startPlay does not return 0, started stays false and the next tap tries to start
            // again.
            started = player.startPlay(video.getHref()) == 0;
            paused = false;
        } else if (paused) {
            player.resume();
            paused = false;
        } else {
            player.pause();
            paused = true;
        }
    }

    public void pausePlayback() {
        // Only a running, unpaused playback is paused; otherwise the flags stay as they are.
        if (started && !paused && player != null) {
            player.pause();
            paused = true;
        }
    }

    private void stopPlayer() {
        // The player is told to stop only if it was started, but the flags and cover are reset
        // either way.
        if (player != null && started) {
            player.stopPlay(false);
        }
        started = false;
        paused = false;
        cover.setVisibility(View.VISIBLE);
    }

    public void releasePlayer() {
        stopPlayer();
        if (player != null) {
            // With the reference dropped, the next startPlayback builds a new player for the same
            // surface.
            player.setVodListener(null);
            player = null;
        }
    }
}
