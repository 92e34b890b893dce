/*
 * Plays a recorded live stream for one anchor, given a URL and a user that launch passes as intent
 * extras. afterInit binds the header, share and follow controls, then builds a
 * LiveRecordPlayViewHolder that owns playback, attaches it to the container and starts it. The
 * holder reports back through the ActionListener methods, which update the play icon, the time
 * labels and the seek bar. Taps go through onClick to toggle playback, open sharing through
 * SharePresenter, or follow the anchor with an HTTP call. Both the holder and the share presenter
 * are released in onDestroy.
 */
package com.jalnorex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.SearchUserBean;
import com.jalnorex.live.dialog.LiveShareDialogFragment;
import com.jalnorex.live.presenter.SharePresenter;
import com.jalnorex.live.views.LiveRecordPlayViewHolder;

public class LiveRecordPlayActivity extends AbsActivity implements LiveRecordPlayViewHolder.ActionListener,View.OnClickListener, LiveShareDialogFragment.OnShareSelectListener {

    private TextView nameView;
    private TextView idView;
    private View followButton;
    /**
     * Anchor read from the "userBean" extra; it stays null until afterInit, and a null value makes
     * every later step of afterInit skip.
     */
    private UserBean user;
    private SharePresenter sharePresenter;
    private SeekBar seekBar;
    private ImageView playButton;
    private TextView curTimeView;
    private TextView durationView;
    private LiveRecordPlayViewHolder presenter;
    /**
     * Starts false; togglePlay flips it on each tap and a finished seek sets it back to false, so
     * the first tap after either one calls pausePlay.
     */
    private boolean playing;
    /**
     * Last value reported through setDuration; it stays 0 until then, which makes any seek target
     * 0.
     */
    private long duration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_record_play;
    }

    /**
     * Sends the follow request for the shown anchor; only a result of 1 hides the follow button,
     * and any other result leaves it in place.
     */
    private void followAnchor() {
        if (user == null) {
            return;
        }
        CommonHttpUtil.setAttention(user.getId(), new ResultCallback2<Integer>() {
            @Override
            public void onResult(Integer result) {
                if (result == 1) {
                    if (followButton.getVisibility() == View.VISIBLE) {
                        followButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void afterInit() {
        Intent intent = getIntent();
        user = intent.getParcelableExtra("userBean");
        // Without a user or a URL the layout shows but no views are bound and no player is
        // created, which is why the callbacks below check their views and holder for null.
        if (user == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageView avatar = findViewById(R.id.avatar);
        ImageView level = findViewById(R.id.level_anchor);
        nameView = findViewById(R.id.name);
        idView = findViewById(R.id.id_val);
        followButton = findViewById(R.id.btn_follow);
        nameView.setText(user.getUserNiceName());
        idView.setText(user.getLiangNameTip());
        // Only a SearchUserBean carries the attention flag, so the follow button is wired only for
        // that type, and it is made visible only when the flag is 0.
        if (user instanceof SearchUserBean) {
            if (((SearchUserBean) user).getAttention() == 0) {
                if (followButton.getVisibility() != View.VISIBLE) {
                    followButton.setVisibility(View.VISIBLE);
                }
            }
            followButton.setOnClickListener(this);
        }
        // The share presenter is filled from the anchor's id, name, thumbnail and fan count, which
        // it later uses when sharing or copying the link.
        sharePresenter = new SharePresenter(activityContext);
        sharePresenter.setShareId(user.getId());
        sharePresenter.setUserName(user.getUserNiceName());
        sharePresenter.setImgUrl(user.getAvatarThumb());
        sharePresenter.setDesc(String.valueOf(user.getFans()));
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(this);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (presenter != null) {
                    presenter.resumePlay();
                    // Seeking resumes playback and clears the flag, so the next tap on the play
                    // button pauses again.
                    playing = false;
                    int progress = seekBar.getProgress();
                    // progress is counted in 1/100000 of the duration
                    presenter.seekTo((progress * duration) / 100000f);
                }
            }
        });
        curTimeView = findViewById(R.id.cur_time);
        durationView = findViewById(R.id.duration);
        ViewGroup container = findViewById(R.id.container);
        // The listener is attached before startPlay, so duration, time and progress reported from
        // the start of playback reach this activity's views.
        presenter = new LiveRecordPlayViewHolder(activityContext, container);
        presenter.setActionListener(this);
        presenter.addToParent();
        presenter.subscribeActivityLifeCycle();
        presenter.startPlay(url);
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    /**
     * Does nothing when the URL is empty or the user is null, the same two values afterInit needs.
     */
    public static void launch(Context context, String url, UserBean userBean) {
        if (TextUtils.isEmpty(url) || userBean == null) {
            return;
        }
        Intent intent = new Intent(context, LiveRecordPlayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("userBean", userBean);
        context.startActivity(intent);
    }

    private void copyLink() {
        if (sharePresenter != null) {
            sharePresenter.copyLink();
        }
    }

    private void showShareDialog() {
        LiveShareDialogFragment fragment = new LiveShareDialogFragment();
        fragment.setOnSelectListener(this);
        // The dialog reports the chosen share target back through onSelect.
        fragment.show(((AbsActivity) activityContext).getSupportFragmentManager(), "LiveShareDialogFragment");
    }

    private void shareTo(String type) {
        if (sharePresenter != null) {
            sharePresenter.share(this, type);
        }
    }

    /**
     * When the flag is set it resumes, otherwise it pauses, and then it flips the flag; nothing
     * happens when no player was created.
     */
    private void togglePlay() {
        if (presenter != null) {
            if (playing) {
                presenter.resumePlay();
            } else {
                presenter.pausePlay();
            }
            playing = !playing;
        }
    }

    @Override
    public void showPlayIcon() {
        if (playButton != null) {
            playButton.setImageResource(R.mipmap.icon_live_record_play);
        }
    }

    @Override
    public void showPauseIcon() {
        if (playButton != null) {
            playButton.setImageResource(R.mipmap.icon_live_record_pause);
        }
    }

    /**
     * The value is kept for seek calculations even when the label view is missing.
     */
    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        if (durationView != null) {
            durationView.setText(FormatUtil.formatDuration(duration));
        }
    }

    @Override
    public void setCurTime(long time) {
        if (curTimeView != null) {
            curTimeView.setText(FormatUtil.formatDuration(time));
        }
    }

    /**
     * The "copy_link" choice copies the share link; every other type string is handed to the share
     * presenter as the target.
     */
    @Override
    public void onSelect(String type) {
        if ("copy_link".equals(type)) {
            copyLink();
        } else {
            shareTo(type);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_share) {
            showShareDialog();
        } else if (id == R.id.btn_play) {
            togglePlay();
        } else if (id == R.id.btn_follow) {
            followAnchor();
        }
    }

    /**
     * Releases the player and the share presenter before the base teardown; either may be null
     * when afterInit returned early.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        if (sharePresenter != null) {
            sharePresenter.release();
        }
        super.onDestroy();
    }

    /**
     * Progress from the holder is written straight to the seek bar; onStopTrackingTouch reads this
     * value back as a part of 100000.
     */
    @Override
    public void onProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }
}
