/*
 * Panel for original-audio and background-music volume plus the music's range. Each track has a
 * TextSeekBar whose 0–100 progress reaches the listener as a 0–1 volume, and a RangeSlider turns
 * percentages of the music length into milliseconds. setMusic switches the panel into music mode.
 * cancelAndHide, reached only through the delete confirmation, restores the no-music state and
 * reports onDeleteMusic. durationMs also decides whether range changes are reported.
 */
package com.jalnorex.video.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.video.R;
import com.jalnorex.video.bean.MusicBean;
import com.jalnorex.video.custom.RangeSlider;
import com.jalnorex.video.custom.TextSeekBar;

/**
 * 音量
 */

public class VolumeView extends BaseView implements View.OnClickListener {
    private VolumeListener listener;
    /**
     * Whether the video has its own audio. Only then do setMusic and cancelAndHide change the
     * original-track bar.
     */
    private boolean hasOrigin;
    /**
     * Music given to the constructor; it is applied at the end of initViews.
     */
    private MusicBean music;
    /**
     * Length of the current music in ms. It is 0 when no music is set, and range changes are then
     * ignored.
     */
    private long durationMs;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView musicNameView;
    private View cutGroupView;
    private RangeSlider rangeSlider;
    private TextSeekBar originSeekBar;
    private TextSeekBar bgmSeekBar;
    private boolean visible;

    public VolumeView(Context context, ViewGroup parentView, boolean hasOrigin, MusicBean music) {
        super(context, parentView, hasOrigin, music);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_edit_volume;
    }

    @Override
    public void initViews() {
        cutGroupView = findViewById(R.id.cut_group);
        startTimeView = findViewById(R.id.start_time);
        musicNameView = findViewById(R.id.music_name);
        endTimeView = findViewById(R.id.end_time);
        rangeSlider = findViewById(R.id.range_slider);
        rangeSlider.setRangeChangeListener(new RangeSlider.RangeChangeListener() {
            @Override
            public void onRangeChanged(int type, int leftProgress, int rightProgress) {
                // Skipped while no music is set. Example: durationMs = 30000 with left 20 and
                // right 75 gives 6000 and 22500 ms; integer division drops any fraction.
                if (durationMs > 0) {
                    long ss = durationMs * leftProgress / 100;
                    long se = durationMs * rightProgress / 100;
                    updateTimeLabels(ss, se);
                    if (listener != null) {
                        listener.onRangeChanged(ss, se);
                    }
                }
            }

            @Override
            public void onKeyDown(int type) {
            }
        });
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        originSeekBar = findViewById(R.id.btn_origin);
        bgmSeekBar = findViewById(R.id.seek_bgm);
        TextSeekBar.SeekChangeListener seekChangeListener = new TextSeekBar.SeekChangeListener() {
            @Override
            public void onSeekChanged(View view, int process) {
                if (listener != null) {
                    int vid = view.getId();
                    if (vid == R.id.btn_origin) {
                        // Example: progress 80 is reported as 0.8.
                        listener.onOriginVolume(process / 100f);
                    } else if (vid == R.id.seek_bgm) {
                        listener.onBgmVolume(process / 100f);
                    }
                }
            }
        };
        originSeekBar.setOnSeekChangeListener(seekChangeListener);
        bgmSeekBar.setOnSeekChangeListener(seekChangeListener);
        if (bgmSeekBar != null) {
            // Until music is chosen, the bgm bar sits at 0 and cannot be moved.
            bgmSeekBar.setProgress(0);
            bgmSeekBar.setEnabled(false);
        }
        // Constructor music is applied only now, once the views it touches exist.
        if (music != null) {
            setMusic(music);
        }
    }

    private void updateTimeLabels(long ss, long se) {
        if (startTimeView != null) {
            startTimeView.setText(FormatUtil.formatDuration(ss));
        }
        if (endTimeView != null) {
            endTimeView.setText(FormatUtil.formatDuration(se));
        }
    }

    @Override
    protected void parseArgs(Object... args) {
        // Each arg is null-checked, so a missing value leaves the field at its default. The
        // boolean cast unboxes the Boolean passed in.
        if (args[0] != null) {
            hasOrigin = (boolean) args[0];
        }
        if (args[1] != null) {
            music = (MusicBean) args[1];
        }
    }

    @Override
    public void onRelease() {
        listener = null;
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }


    public void setMusic(MusicBean music) {
        // A null music leaves the panel unchanged; removing music goes through cancelAndHide
        // instead.
        if (music == null) {
            return;
        }
        if (cutGroupView != null && cutGroupView.getVisibility() != View.VISIBLE) {
            cutGroupView.setVisibility(View.VISIBLE);
        }
        if (musicNameView != null) {
            musicNameView.setText(FormatUtil.concat(music.getTitle(), " ", music.getAuthor()));
        }
        // When the video has its own audio, its bar is set to 0 and locked while music is in use.
        if (hasOrigin && originSeekBar != null) {
            originSeekBar.setEnabled(false);
            originSeekBar.setProgress(0);
        }
        if (bgmSeekBar != null) {
            bgmSeekBar.setProgress(80);
            bgmSeekBar.setEnabled(true);
        }
        // A new track starts with the full range, so the labels show 0 to the track length.
        if (rangeSlider != null) {
            rangeSlider.resetRange();
        }
        durationMs = music.getDuration();
        updateTimeLabels(0, durationMs);
    }

    public void hidePanel() {
        visible = false;
        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            contentView.setVisibility(View.INVISIBLE);
        }
        if (listener != null) {
            listener.onHide();
        }
    }

    public boolean isPanelShowing() {
        return visible;
    }

    public void showPanel() {
        visible = true;
        if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    private void cancelAndHide() {
        // Undoes setMusic. It hides the range controls, gives the original audio 100 again and
        // parks the bgm bar at 0. It then clears durationMs so later slider moves are ignored, and
        // notifies the listener before the panel hides.
        if (cutGroupView != null && cutGroupView.getVisibility() == View.VISIBLE) {
            cutGroupView.setVisibility(View.GONE);
        }
        if (hasOrigin && originSeekBar != null) {
            originSeekBar.setEnabled(true);
            originSeekBar.setProgress(100);
        }
        if (bgmSeekBar != null) {
            bgmSeekBar.setProgress(0);
            bgmSeekBar.setEnabled(false);
        }
        durationMs = 0;
        if (listener != null) {
            listener.onDeleteMusic();
        }
        hidePanel();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.root) {
            hidePanel();
        } else if (vId == R.id.btn_cancel) {
            // Only the confirm branch deletes the music; the other button leaves everything as is.
            DialogUtils.showFullDialog(context, StringResources.getString(R.string.video_edit_delete_music), "", StringResources.getString(R.string.give_up), StringResources.getString(R.string.delete), false, new DialogUtils.CancelListener() {
                @Override
                public void onConfirm(Dialog dialog, String content) {
                    cancelAndHide();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


    /**
     * Volumes are 0–1 floats taken from bar progress, and ranges are millisecond offsets into the
     * music.
     */
    public interface VolumeListener {
        void onOriginVolume(float originVolume);

        void onBgmVolume(float bgmVolume);

        void onRangeChanged(long ss, long se);

        void onHide();

        void onDeleteMusic();
    }

}
