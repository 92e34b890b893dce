/*
 * Panel for trimming a video and marking timed effects on it. initViews builds a
 * VideoProgressController timeline over the activity's thumbnails. It attaches a
 * RangeSliderViewContainer whose callback keeps startMs, endMs and the time labels in step, and
 * layers a ColorfulProgress on top for effect marks. Holding one of four effect buttons opens a
 * colored mark and reports onSpecialAdd, releasing it closes the mark and reports onSpecialEnd,
 * and the undo button drops the newest mark. seekTo only acts between showPanel and hidePanel, and
 * save reports the chosen range before leaving through the activity's back handling.
 */
package com.jalnorex.video.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.video.R;
import com.jalnorex.video.activity.VideoEditActivity;
import com.jalnorex.video.custom.ColorfulProgress;
import com.jalnorex.video.custom.RangeSliderViewContainer;
import com.jalnorex.video.custom.VideoProgressController;
import com.jalnorex.video.custom.VideoProgressView;

import java.util.List;

/**
 * 截取
 */

public class CutView extends BaseView implements View.OnClickListener {

    /**
     * Undo-effect button; updateCancelVisibility shows it while ColorfulProgress holds at least
     * one mark.
     */
    private View cancelSpecialView;
    private TextView tipView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView costTimeView;
    private TextView cancelView;
    private TextView saveView;
    private VideoProgressView progressView;
    private VideoProgressController timeline;
    private CutListener listener;
    /**
     * Full video length, read in parseArgs and used as the slider's initial end.
     */
    private long durationMs;
    /**
     * Current trimmed range. It starts as 0 to durationMs, is updated by the range slider callback
     * and is sent with onSave.
     */
    private long startMs;
    private long endMs;
    private View specialGroupView;
    /**
     * True between an accepted press and its release, so onSpecialRelease ignores a release whose
     * press was refused.
     */
    private boolean pressing;
    /**
     * Shared by all four effect buttons, so a press on another button is refused while one is
     * held.
     */
    private boolean touching;
    /**
     * Value last stored by seekTo. It is stamped on effect add and end events and compared with
     * durationMs to refuse new effects.
     */
    private long currentMs;
    /**
     * Set by showPanel and cleared by hidePanel; it gates seekTo and is what isPanelShowing
     * returns.
     */
    private boolean cutting;
    private ColorfulProgress colorfulProgress;

    public CutView(Context context, ViewGroup parentView, long durationMs) {
        // Boxes the duration so it travels in the varargs that parseArgs unpacks.
        super(context, parentView, Long.valueOf(durationMs));
    }

    /*撤销特效*/
    private void onCancelSpecial() {
        // Only the newest mark is removed. The timeline jumps to that mark's recorded time and the
        // listener can drop the matching effect. With no marks, only the visibility refresh runs.
        if (colorfulProgress != null) {
            ColorfulProgress.MarkInfo lastMark = colorfulProgress.removeLastMark();
            if (lastMark != null) {
                if (timeline != null) {
                    timeline.seekTo(lastMark.time);
                }
                if (listener != null) {
                    listener.onSpecialRemove(lastMark.time);
                }
            }
        }
        updateCancelVisibility();
    }

    /*touch down 特效*/
    private void onSpecialPress(View v) {
        // At or past the end there is no room for an effect, so the press is refused. pressing
        // stays false, which turns the matching release into a no-op.
        if (currentMs >= durationMs) {
            pressing = false;
            return;
        }
        pressing = true;
        int specialType = 0;
        int color = 0;
        int vid = v.getId();
        // Each button maps to a fixed effect type and a translucent mark color; an unknown id
        // keeps type 0 and color 0.
        if (vid == R.id.btn_special_1) {
            specialType = 3;
            color = 0xAA1FBCB6;
        } else if (vid == R.id.btn_special_2) {
            specialType = 1;
            color = 0xAAEC8435;
        } else if (vid == R.id.btn_special_3) {
            specialType = 2;
            color = 0xAA449FF3;
        } else if (vid == R.id.btn_special_4) {
            specialType = 0;
            color = 0xAAEC5F9B;
        }
        if (colorfulProgress != null) {
            // Opens a mark that endMark in onSpecialRelease later closes.
            colorfulProgress.startMark(color);
        }
        if (listener != null) {
            listener.onSpecialAdd(specialType, currentMs);
        }
    }

    /*touch up 特效*/
    private void onSpecialRelease(View v) {
        // Only a press accepted by onSpecialPress produces an end event.
        if (!pressing) {
            return;
        }
        pressing = false;
        // Uses the same id-to-type table as onSpecialPress, so the end event names the same type
        // as the add event.
        int specialType = 0;
        int vid = v.getId();
        if (vid == R.id.btn_special_1) {
            specialType = 3;
        } else if (vid == R.id.btn_special_2) {
            specialType = 1;
        } else if (vid == R.id.btn_special_3) {
            specialType = 2;
        } else if (vid == R.id.btn_special_4) {
            specialType = 0;
        }
        if (colorfulProgress != null) {
            colorfulProgress.endMark();
        }
        if (listener != null) {
            listener.onSpecialEnd(specialType, currentMs);
        }
        // A newly closed mark may be the first one, so the undo button is checked again.
        updateCancelVisibility();
    }

    private void updateCancelVisibility() {
        if (cancelSpecialView != null && colorfulProgress != null) {
            if (colorfulProgress.getMarkListSize() > 0) {
                if (cancelSpecialView.getVisibility() != View.VISIBLE) {
                    cancelSpecialView.setVisibility(View.VISIBLE);
                }
            } else {
                if (cancelSpecialView.getVisibility() == View.VISIBLE) {
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    cancelSpecialView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_edit_cut;
    }

    @Override
    public void initViews() {
        // A tap on the root view closes the panel through onClick.
        findViewById(R.id.root).setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.tip);
        startTimeView = (TextView) findViewById(R.id.start_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        costTimeView = (TextView) findViewById(R.id.cost_time);
        cancelView = (TextView) findViewById(R.id.cancle);
        saveView = (TextView) findViewById(R.id.save);
        specialGroupView = findViewById(R.id.group_special);
        cancelSpecialView = findViewById(R.id.btn_special_cancel);
        cancelSpecialView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // One listener serves all four effect buttons. Returning true on ACTION_DOWN is what lets
        // the button receive the later UP or CANCEL events.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (!touching) {
                            touching = true;
                            onSpecialPress(v);
                        } else {
                            // A second press while another is held is refused. Returning false
                            // means this button gets no further events for that gesture.
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL is handled like UP, so a gesture taken over by a parent still closes
                    // the mark and clears touching.
                    case MotionEvent.ACTION_CANCEL:
                        touching = false;
                        onSpecialRelease(v);
                        break;
                }
                return true;
            }
        };
        findViewById(R.id.btn_special_1).setOnTouchListener(touchListener);
        findViewById(R.id.btn_special_2).setOnTouchListener(touchListener);
        findViewById(R.id.btn_special_3).setOnTouchListener(touchListener);
        findViewById(R.id.btn_special_4).setOnTouchListener(touchListener);
        progressView = (VideoProgressView) findViewById(R.id.progress_view);
        // Casts the context to VideoEditActivity; its thumbnails fill the strip only when a list
        // is available.
        List<Bitmap> bitmaps = ((VideoEditActivity) context).getThumbnailList();
        if (bitmaps != null) {
            progressView.setThumbnails(bitmaps);
        }
        timeline = new VideoProgressController(context, durationMs);
        timeline.bindProgressView(progressView);
        // Scrubbing is forwarded to the listener as onSeek both while scrolling and when scrolling
        // stops.
        timeline.setListener(new VideoProgressController.ProgressListener() {
            @Override
            public void onSeek(long position) {
                if (listener != null) {
                    listener.onSeek(position);
                }
                DebugLog.log("onVideoProgressSeek : " + position);
            }

            @Override
            public void onScrollStop(long position) {
                if (listener != null) {
                    listener.onSeek(position);
                }
                DebugLog.log("onVideoProgressSeekFinish : " + position);
            }
        });

        RangeSliderViewContainer rangeSliderViewContainer = new RangeSliderViewContainer(context);

        // The selection starts as the whole video, 0 to durationMs.
        endMs = durationMs;
        rangeSliderViewContainer.init(timeline, 0L, durationMs, durationMs);
        rangeSliderViewContainer.setDurationChangeListener(new RangeSliderViewContainer.DurationChangeListener() {
            @Override
            public void onDurationChange(long s1, long s2) {
                // Example: s1 = 1500 and s2 = 4250 give "1.50s" and "4.25s", with a selected
                // length of 2.75s.
                DebugLog.log("onDurationChange : " + s1 + " -- " + s2);
                if (startTimeView != null) {
                    startTimeView.setText(FormatUtil.concat(String.format("%.2f", (float) s1 / 1000f), "s"));
                }
                if (endTimeView != null) {
                    endTimeView.setText(FormatUtil.concat(String.format("%.2f", (float) s2 / 1000f), "s"));
                }
                startMs = s1;
                endMs = s2;
                costTimeView.setText(FormatUtil.concat(context.getString(R.string.have_select), String.format("%.2f", (float) s2 / 1000f - (float) s1 / 1000f), "s"));
            }
        });
        timeline.addRangeSlider(rangeSliderViewContainer);
        colorfulProgress = new ColorfulProgress(context);
        // Sized to the timeline's total width and 50dp high, so marks span the same pixel width as
        // the timeline.
        colorfulProgress.setWidthHeight(timeline.getTotalWidth(), DensityUtils.dpToPx(50));
        timeline.addColorfulProgress(colorfulProgress);
        if (costTimeView != null) {
            // Initial selected-length label for the full range, taken from endMs, which is
            // durationMs at this point.
            costTimeView.setText(FormatUtil.concat(context.getString(R.string.have_select), String.format("%.2f", (float) endMs / 1000f - (float) 0 / 1000f), "s"));
        }
    }

    @Override
    protected void parseArgs(Object... args) {
        // Unboxes the Long supplied by the constructor. initViews reads durationMs, so it depends
        // on this having run.
        durationMs = (long) args[0];
    }

    @Override
    public void onRelease() {
        // Dropping the listener stops later callbacks from reaching the host.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.root) {
            hidePanel();
        } else if (vId == R.id.btn_special_cancel) {
            onCancelSpecial();
        } else if (vId == R.id.cancle) {
            // In the exit dialog, onConfirm does nothing and onCancel leaves through the
            // activity's back handling.
            DialogUtils.showFullDialog(context, StringResources.getString(R.string.video_edit_exit), StringResources.getString(R.string.video_edit_exit_1), StringResources.getString(R.string.give_up), StringResources.getString(R.string.keep), false, new DialogUtils.CancelListener() {
                @Override
                public void onConfirm(Dialog dialog, String content) {

                }

                @Override
                public void onCancel() {
                    ((VideoEditActivity) context).onBackPressed();
                }
            });
        } else if (vId == R.id.save) {
            if (listener != null) {
                // The range is reported first, and only then does the activity go back.
                listener.onSave(startMs, endMs);
            }
            ((VideoEditActivity) context).onBackPressed();
        }
    }

    public void hidePanel() {
        // cutting is cleared before notifying, so isPanelShowing already returns false inside
        // onHide.
        cutting = false;
        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            contentView.setVisibility(View.INVISIBLE);
        }
        if (listener != null) {
            listener.onHide();
        }
    }

    public boolean isPanelShowing() {
        return cutting;
    }

    public void seekTo(long currentMs) {
        if (cutting) {
            // Ignored while the panel is hidden. The incoming value is divided by 1000 before the
            // timeline seek and is what currentMs keeps; for example, 12345 becomes 12.
            int current = (int) (currentMs / 1000);
            if (timeline != null) {
                timeline.seekTo(current);
            }
            this.currentMs = current;
        }
    }

    public void setListener(CutListener listener) {
        this.listener = listener;
    }

    public void showPanel(boolean special) {
        cutting = true;
        if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
        // special picks one of two tips and shows or removes the effect buttons. GONE frees their
        // layout space in plain trim mode.
        if (special) {
            if (tipView != null) {
                tipView.setText(R.string.video_edit_cut_tip_2);
            }
            if (specialGroupView != null && specialGroupView.getVisibility() != View.VISIBLE) {
                specialGroupView.setVisibility(View.VISIBLE);
            }
        } else {
            if (tipView != null) {
                tipView.setText(R.string.video_edit_cut_tip);
            }
            if (specialGroupView != null && specialGroupView.getVisibility() == View.VISIBLE) {
                specialGroupView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Host callbacks: seek positions, panel close, the final range, and effect add, end and remove
     * events carrying the type number and position.
     */
    public interface CutListener {
        void onSeek(long ms);

        void onHide();

        void onSave(long startMs, long endMs);

        void onSpecialRemove(long ms);

        void onSpecialAdd(int specialType, long ms);

        void onSpecialEnd(int specialType, long ms);
    }
}
