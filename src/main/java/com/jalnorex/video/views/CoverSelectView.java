/*
 * Lets the user pick a cover frame for a video on a thumbnail timeline, preview it and save it as
 * a JPEG beside the video. initViews builds the timeline controller, a range slider and a coloured
 * progress strip, and routes their callbacks to the time labels, the preview and an optional
 * CoverSelectListener. Dragging only reports times, while stopping a scroll commits selectedTime
 * and refreshes the preview. The confirm button saves the frame at selectedTime, and tapping the
 * root hides the panel.
 */
package com.jalnorex.video.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ugc.TXVideoInfoReader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.video.R;
import com.jalnorex.video.activity.VideoEditActivity;
import com.jalnorex.video.custom.ColorfulProgress;
import com.jalnorex.video.custom.RangeSliderViewContainer;
import com.jalnorex.video.custom.VideoProgressController;
import com.jalnorex.video.custom.VideoProgressView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CoverSelectView extends BaseView implements View.OnClickListener {
    private ColorfulProgress colorfulProgress;
    private VideoProgressView progressView;
    private VideoProgressController timelineController;

    private TextView startTimeView;
    private TextView endTimeView;
    private TextView selectTimeView;
    private TextView sureButton;
    private ImageView coverImage;
    private CoverSelectListener listener;
    private TextView tipView;
    private long duration;
    /**
     * Starts at 0 and changes only when a scroll stops, so confirming without scrolling saves the
     * frame at 0 ms, which matches the first preview.
     */
    private long selectedTime;
    private String videoPath;

    public CoverSelectView(Context context, ViewGroup container, long duration, String videoPath) {
        super(context, container, duration, videoPath);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_cover_select;
    }

    @Override
    public void initViews() {
        findView(R.id.root).setOnClickListener(this);
        tipView = (TextView) findView(R.id.tip);
        startTimeView = (TextView) findView(R.id.start_time);
        endTimeView = (TextView) findView(R.id.end_time);
        selectTimeView = (TextView) findView(R.id.select_time);
        sureButton = (TextView) findView(R.id.btn_sure);
        coverImage = (ImageView) findView(R.id.img_check);
        sureButton.setOnClickListener(this);
        progressView = (VideoProgressView) findView(R.id.progress_view);
        // The context must be a VideoEditActivity or this cast throws; without thumbnails the
        // progress view is left unfilled.
        List<Bitmap> thumbnails = ((VideoEditActivity) context).getThumbnails();
        if (thumbnails != null) {
            progressView.setThumbnails(thumbnails);
        }
        timelineController = new VideoProgressController(context, duration);
        timelineController.bindProgressView(progressView);
        timelineController.setListener(new VideoProgressController.ProgressListener() {
            @Override
            public void onSeek(long ms) {
                if (listener != null) {
                    listener.onTimeChanged(ms);
                }
            }

            @Override
            public void onScrollStop(long ms) {
                if (listener != null) {
                    listener.onTimeChanged(ms);
                }
                if (selectTimeView != null) {
                    selectTimeView.setText(FormatUtil.concat(String.format("%.2f", ms / 1000f), "s"));
                }
                selectedTime = ms;
                if (coverImage != null) {
                    showCoverPreview(ms);
                }
            }
        });
        RangeSliderViewContainer mRangeSliderContainerLeft = new RangeSliderViewContainer(context);
        mRangeSliderContainerLeft.setup(timelineController, 0L, duration, duration);
        mRangeSliderContainerLeft.setDurationChangeListener(new RangeSliderViewContainer.DurationChangeListener() {
            @Override
            public void onDurationChanged(long startTime, long endTime) {
                if (startTimeView != null) {
                    startTimeView.setText(FormatUtil.concat(String.format("%.2f", startTime / 1000f), "s"));
                }
                if (endTimeView != null) {
                    endTimeView.setText(FormatUtil.concat(String.format("%.2f", endTime / 1000f), "s"));
                }
                if (listener != null) {
                    listener.onRangeChanged(startTime, endTime);
                }
            }
        });
        timelineController.addRangeSlider(mRangeSliderContainerLeft);
        colorfulProgress = new ColorfulProgress(context);
        // The strip is as wide as the whole timeline and 50 dp tall, converted to pixels for the
        // device density.
        colorfulProgress.setup(timelineController.getTotalWidth(), DensityUtils.dpToPx(50));
        timelineController.addColorfulProgress(colorfulProgress);
        if (endTimeView != null) {
            // Starts the end label at the full clip length, e.g. 15000 ms gives 15.00, before any
            // slider callback runs.
            endTimeView.setText(FormatUtil.concat(String.format("%.2f", duration / 1000f), "s"));
        }
        // Shows frame 0 up front so the preview agrees with the initial selectedTime.
        showCoverPreview(0L);
    }

    @Override
    protected void bindArguments(Object... args) {
        // Expects the duration as a Long first and the path as a String second, the same order the
        // constructor passes them; initViews reads both fields, so they must be bound before it
        // runs.
        duration = (Long) args[0];
        videoPath = (String) args[1];
    }

    /**
     * INVISIBLE keeps the panel's layout space; the listener hears onHide on every call, even when
     * the panel was already hidden.
     */
    public void hide() {
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.INVISIBLE);
        }
        if (listener != null) {
            listener.onHide();
        }
    }

    public void setListener(CoverSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The tip text is set again on each show.
     */
    public void show() {
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (tipView != null) {
            tipView.setText(R.string.video_edit_cover_tip);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.root) {
            hide();
        } else if (id == R.id.btn_sure) {
            saveCoverImage(selectedTime);
        }
    }

    /**
     * Grabs the frame at the chosen time and writes it as a JPEG beside the video, with ".mp4"
     * replaced by ".jpg", so "/v/a.mp4" gives "/v/a.jpg"; a path without ".mp4" gets ".jpg"
     * appended. The view hides only after the write
     * succeeds.
     */
    private void saveCoverImage(long selectTime) {
        TXVideoInfoReader reader = TXVideoInfoReader.getInstance();
        Bitmap sampleImage = reader.getSampleImage(selectTime, videoPath);
        String coverImagePath = videoPath.replace(".mp4", ".jpg");
        if (coverImagePath.equals(videoPath)) {
            coverImagePath = videoPath + ".jpg";
        }
        File file = new File(coverImagePath);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // If no frame could be read, sampleImage is null and this call throws, which lands in
            // the catch, shows the failure toast and leaves the panel open.
            sampleImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            hide();
        } catch (Exception e) {
            ToastUtils.showToastFromRes(R.string.video_cover_img_failed);
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Frees the frame's pixel memory whether or not the write succeeded.
        if (sampleImage != null) {
            sampleImage.recycle();
        }
    }

    private void showCoverPreview(long selectTime) {
        TXVideoInfoReader reader = TXVideoInfoReader.getInstance();
        // Each call reads a new frame from the file; on failure the toast appears and the preview
        // keeps its previous image.
        Bitmap sampleImage = reader.getSampleImage(selectTime, videoPath);
        if (sampleImage == null) {
            ToastUtils.showToastFromRes(R.string.video_cover_img_failed);
        } else {
            coverImage.setImageBitmap(sampleImage);
        }
    }

    /**
     * onTimeChanged fires both while seeking and when a scroll stops, onRangeChanged follows the
     * slider handles, and onHide follows every hide.
     */
    public interface CoverSelectListener {
        void onTimeChanged(long timeMs);

        void onRangeChanged(long startTime, long endTime);

        void onHide();
    }
}
