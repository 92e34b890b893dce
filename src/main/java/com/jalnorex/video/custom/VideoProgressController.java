/*
 * Keeps a horizontally scrolling thumbnail strip, a playback time and overlay views in step.
 * bindProgressView must run first: it takes the RecyclerView from the VideoProgressView and
 * listens to its scrolls. It adds each dx to scrollOffset and converts that offset to a time
 * against the strip width, which is the thumbnail count times 28dp. User drags, settling flings
 * and pending seeks are reported through ProgressListener.onSeek, and the idle state through
 * onScrollStop. After every scroll and on idle, the colorful progress bar and each slider are
 * placed relative to mid-screen, where time zero sits at offset 0.
 */
package com.jalnorex.video.custom;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoProgressController {

    private Context context;
    private VideoProgressView progressView;
    private RecyclerView recyclerView;
    private float screenWidth;
    private float density;
    private int thumbWidth;
    private long durationMs;
    private int thumbnailCount;
    private boolean touching;
    /**
     * Sum of all horizontal scroll deltas, that is, how far the strip has moved from its start.
     */
    private float scrollOffset;
    private int scrollState;
    /**
     * Cached by getTotalWidth; zero means not yet computed.
     */
    private float totalWidth;
    private long currentTimeMs;
    /**
     * One-shot flag: the next scroll reports onSeek even without a touch or fling, then clears.
     */
    private boolean seekPending;

    private ProgressListener listener;

    private List<RangeSliderViewContainer> rangeSliders;
    private List<SliderViewContainer> sliders;
    private ColorfulProgress colorfulProgress;

    public VideoProgressController(Context context, long durationMs) {
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.density;
        // 28dp per thumbnail; at density 3.0 this is (int)(84 + 0.5) = 84 px.
        thumbWidth = dpToPx(28);
        this.durationMs = durationMs;
    }

    private void updateProgressOffset() {
        if (colorfulProgress == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) colorfulProgress.getLayoutParams();
        // Shifts the bar left as the strip scrolls, so its start stays aligned with the strip's
        // start at mid-screen.
        layoutParams.leftMargin = getCenterOffset();
        colorfulProgress.requestLayout();
    }

    /**
     * dp转像素
     *
     * @param dpValue dp值
     * @return 像素值
     */
    private int dpToPx(int dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Recomputed on each call while still zero, then cached; needs bindProgressView to have run.
     */
    public float getTotalWidth() {
        if (totalWidth == 0) {
            thumbnailCount = progressView.getThumbnailCount();
            totalWidth = thumbnailCount * thumbWidth;
        }
        return totalWidth;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }

    /**
     * 滚动缩略图列表到指定时间对应的位置
     */
    public void seekTo(long timeMs) {
        // Scrolls by the gap between the target pixel and scrollOffset; the resulting onScrolled
        // recomputes currentTimeMs. Example: 10 000 ms over a 1680 px strip, seekTo(5000) targets
        // 840 px, and with scrollOffset 300 it scrolls by 540. onSeek fires only if
        // setSeekPending(true) was called first.
        currentTimeMs = timeMs;
        float totalWidth = getTotalWidth();
        float progress = timeMs * 1.0f / durationMs;
        float v = progress * totalWidth;
        float deltaX = v - scrollOffset;
        recyclerView.scrollBy((int) deltaX, 0);
    }

    public void setSeekPending(boolean seekPending) {
        this.seekPending = seekPending;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void bindProgressView(VideoProgressView progressView) {
        this.progressView = progressView;
        recyclerView = progressView.getRecyclerView();
        // Only records whether a finger is down; returning false leaves the scrolling itself to
        // the RecyclerView.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touching = false;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, report the stop time and re-place all overlays at the final offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 切换到idle状态
                    if (listener != null) {
                        listener.onScrollStop(currentTimeMs);
                    }

                    if (rangeSliders != null && rangeSliders.size() > 0) {
                        for (RangeSliderViewContainer rangeSlider : rangeSliders) {
                            rangeSlider.updateLayout();
                        }
                    }

                    if (colorfulProgress != null) {
                        colorfulProgress.setCurPosition(scrollOffset);
                        updateProgressOffset();
                    }

                    if (sliders != null && sliders.size() > 0) {
                        for (SliderViewContainer slider : sliders) {
                            slider.updatePosition();
                        }
                    }
                }
                // Stored after the idle handling, so onScrolled compares against the latest state.
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dx;
                float totalWidth = getTotalWidth();
                // Example: 840 / 1680 × 10 000 = 5000 ms.
                long timeMs = (long) (scrollOffset / totalWidth * durationMs);
                // Programmatic scrolls without a pending seek only update currentTimeMs. Finger
                // drags, settling flings and a pending seek also call onSeek, and the pending flag
                // is cleared on first use.
                if (touching || seekPending || (scrollState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    seekPending = false;
                    if (listener != null) {
                        listener.onSeek(timeMs);
                    }
                }
                currentTimeMs = timeMs;

                if (rangeSliders != null && rangeSliders.size() > 0) {
                    for (RangeSliderViewContainer rangeSlider : rangeSliders) {
                        rangeSlider.updateLayout();
                    }
                }

                if (colorfulProgress != null) {
                    colorfulProgress.setCurPosition(scrollOffset);
                    updateProgressOffset();
                }

                if (sliders != null && sliders.size() > 0) {
                    for (SliderViewContainer slider : sliders) {
                        slider.updatePosition();
                    }
                }
            }
        });
    }

    public void addColorfulProgress(ColorfulProgress colorfulProgress) {
        if (colorfulProgress == null) {
            return;
        }
        colorfulProgress.setVideoProgressController(this);
        this.colorfulProgress = colorfulProgress;
        progressView.getParentView().addView(colorfulProgress);
        // The offset is applied in a posted runnable, after the bar has been added to the parent
        // layout.
        this.colorfulProgress.post(new Runnable() {
            @Override
            public void run() {
                updateProgressOffset();
            }
        });
    }

    public void addRangeSlider(final RangeSliderViewContainer rangeSlider) {
        if (rangeSlider == null) {
            return;
        }
        // List created on first add; each slider is added to the progress view's inner layout.
        if (rangeSliders == null) {
            rangeSliders = new ArrayList<>();
        }
        rangeSliders.add(rangeSlider);
        progressView.getParentView().addView(rangeSlider);
        // Posted so it runs after the view is added; getRangeSliderLeft reads the start view's
        // measured width.
        rangeSlider.post(new Runnable() {
            @Override
            public void run() {
                rangeSlider.updateLayout();
            }
        });
    }

    /**
     * 需要的偏移量
     */
    int getCenterOffset() {
        // Left margin that puts x = 0 of the strip at mid-screen: screenWidth / 2 minus
        // scrollOffset.
        return (int) (screenWidth / 2 - scrollOffset);
    }

    /**
     * slider 离左侧距离
     */
    int getSliderLeft(SliderViewContainer slider) {
        long startTimeMs = slider.getStartTimeMs();
        int startOffset = timeToPixel(startTimeMs);
        // Example: screen 1080, start at 420 px, scrollOffset 300 gives 540 + 420 − 300 = 660.
        return (int) (screenWidth / 2 + startOffset - scrollOffset);
    }

    /**
     * rangeSlider 离左侧距离
     */
    int getRangeSliderLeft(RangeSliderViewContainer rangeSlider) {
        int hopeWidth = rangeSlider.getStartView().getMeasuredWidth();
        long startTimeUs = rangeSlider.getStartTimeUs();
        // Start time is in microseconds and is divided down to milliseconds. Subtracting the start
        // view's width puts that view's right edge on the start time.
        int startOffset = timeToPixel(startTimeUs / 1000);
        return (int) (screenWidth / 2 - hopeWidth + startOffset - scrollOffset);
    }

    /**
     * Inverse of timeToPixel: maps a pixel position in the strip to milliseconds.
     */
    long pixelToTimeMs(float pixelX) {
        float scale = pixelX / getTotalWidth();
        return (long) (scale * durationMs);
    }

    /**
     * 时间转像素偏移
     */
    public int timeToPixel(long timeMs) {
        // Fraction of the duration times the strip width, truncated to int.
        float scale = timeMs * 1.0f / durationMs;
        return (int) (getTotalWidth() * scale);
    }

    public interface ProgressListener {
        void onSeek(long currentTimeMs);

        void onScrollStop(long currentTimeMs);
    }
}
