/*
 * Full-screen preview of a horizontally scrolling set of images. It first fades the background
 * alpha from 0 to 1 over 150 ms; only when the fade ends does it build an ImagePreviewAdapter with
 * itemCount pages and jump to startPosition. Image loading and the "more" button are handed to the
 * PreviewListener passed to setImageInfo, which has to be called before onActivityCreated for any
 * pages to appear. Tapping an image or the close button dismisses the dialog.
 */
package com.jalnorex.main.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.ImagePreviewAdapter;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.main.R;

public class AvatarImagePreviewDialog extends AbsDialogFragment implements View.OnClickListener {
    private RecyclerView imageList;
    private ImagePreviewAdapter previewAdapter;
    /**
     * Number of pages, set through setImageInfo; at 0 or below, no adapter is created.
     */
    private int itemCount;
    private int startPosition;
    private ValueAnimator fadeAnimator;
    private View backgroundView;
    private PreviewListener previewListener;


    /**
     * Reports the adapter's current page; does nothing before the fade has finished and the
     * adapter exists.
     */
    private void onMoreClick() {
        if (previewAdapter != null) {
            if (previewListener != null) {
                previewListener.onItemSelected(previewAdapter.getPosition());
            }
        }
    }


    @Override
    protected int getThemeResId() {
        return R.style.dialog_full_white;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_avatar_preview;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        View decorView = window.getDecorView();
        // The light status bar flag is applied only on API 23 (M) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        backgroundView = rootView.findViewById(R.id.bg);
        findView(R.id.more_btn).setOnClickListener(this);
        findView(R.id.btn_close).setOnClickListener(this);
        imageList = rootView.findViewById(R.id.recyclerView);
        imageList.setHasFixedSize(true);
        imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.setDuration(150);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                backgroundView.setAlpha(value);
            }
        });
        // The image list is only attached once the background fade-in has finished.
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Bails out if the list view reference is gone by the time the fade ends.
                if (imageList == null) return;
                if (itemCount > 0) {
                    previewAdapter = new ImagePreviewAdapter(context, itemCount);
                    previewAdapter.setListener(new ImagePreviewAdapter.OnPreviewListener() {
                        @Override
                        public void onClick() {
                            dismiss();
                        }

                        @Override
                        public void loadImage(ImageView imageView, int position) {
                            if (previewListener != null) {
                                previewListener.loadImage(imageView, position);
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {

                        }
                    });
                    imageList.setAdapter(previewAdapter);
                    // Out-of-range starts are ignored: with 3 items and a start of 3, the list
                    // stays on page 0.
                    if (startPosition >= 0&&startPosition<itemCount) {
                        previewAdapter.setPosition(startPosition);
                        imageList.scrollToPosition(startPosition);
                    }
                }
            }
        });
        fadeAnimator.start();
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_close) {
            dismiss();
        } else if (i == R.id.more_btn) {
            onMoreClick();
        }
    }

    @Override
    public void onDestroy() {
        if (fadeAnimator != null) {
            // Stopping the fade first, before context and the listener are cleared, ends the
            // animation updates on the background view.
            fadeAnimator.cancel();
        }
        context=null;
        previewListener=null;
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    /**
     * Stores the page count, start page and callback that the fade-end handler reads.
     */
    public void setImageInfo(int itemCount, int startPosition, PreviewListener listener) {
        this.previewListener = listener;
        this.itemCount = itemCount;
        this.startPosition = startPosition;
    }

    /**
     * onItemSelected gets the current page when "more" is tapped; loadImage fills each page's
     * ImageView.
     */
    public interface PreviewListener {
        void onItemSelected(int position);

        void loadImage(ImageView imageView, int position);
    }
}
