/*
 * Full-screen image pager dialog. configure() must be called before showing to supply the page
 * count, start index, delete option and PreviewListener. onActivityCreated binds the views and
 * fades the background in. Only when that fade ends is the adapter built, wiring page selection to
 * the counter, image loading to the listener and taps to dismissal, and the list scrolled to the
 * start page. Delete reports the adapter's current position and dismisses; onDestroy cancels the
 * fade and drops the context and listener.
 */
package com.jalnorex.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.adapter.ImagePreviewAdapter;
import com.jalnorex.common.utils.FormatUtil;

public class ImagePreviewDialog extends AbsDialogFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImagePreviewAdapter adapter;
    private TextView countView;
    private int total;
    private int startPosition;
    private PreviewListener listener;
    private ValueAnimator animator;
    private View backgroundView;
    private boolean deletable;

    /**
     * total <= 0 means no adapter is ever built; an index outside [0, total) leaves the pager at
     * its default position.
     */
    public void configure(int total, int currentItemIndex, boolean deletable, PreviewListener listener) {
        this.listener = listener;
        this.total = total;
        this.startPosition = currentItemIndex;
        this.deletable = deletable;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_preview_image;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        backgroundView = rootView.findViewById(R.id.bg);
        countView = findView(R.id.count);
        findView(R.id.btn_close).setOnClickListener(this);
        // Without deletable the delete button keeps whatever visibility the layout gives it and
        // has no click listener.
        if (deletable) {
            View btnDelete = findView(R.id.btn_delete);
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setOnClickListener(this);
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        animator = ValueAnimator.ofFloat(0, 1);
        // Background alpha rises from 0 to 1 over 150 ms; pages appear only once it finishes.
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                backgroundView.setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With total <= 0 the list stays empty and adapter stays null, so delete only
                // dismisses.
                if (recyclerView == null || total <= 0) {
                    return;
                }
                final ImagePreviewAdapter tempAdapter = new ImagePreviewAdapter(context, total);
                adapter = tempAdapter;
                tempAdapter.setListener(new ImagePreviewAdapter.OnPreviewListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (countView != null) {
                            // Positions are 0-based, so position 0 with total 5 shows "1/5".
                            countView.setText(FormatUtil.concat(String.valueOf(position + 1), "/", String.valueOf(total)));
                        }
                    }

                    @Override
                    public void loadImage(ImageView imageView, int position) {
                        if (listener != null) {
                            listener.loadImage(imageView, position);
                        }
                    }

                    @Override
                    public void onClick() {
                        // Tapping an image closes the preview.
                        dismiss();
                    }
                });
                recyclerView.setAdapter(tempAdapter);
                // With total 5, a start of 7 or -1 skips both setPosition and scrolling.
                if (startPosition >= 0 && startPosition < total) {
                    tempAdapter.setPosition(startPosition);
                    recyclerView.scrollToPosition(startPosition);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.btn_close) {
            dismiss();
        } else if (vid == R.id.btn_delete) {
            notifyDeleteClicked();
        }
    }

    private void notifyDeleteClicked() {
        // A delete tap before the fade ends finds adapter null, so the listener is skipped and the
        // dialog just closes.
        if (adapter != null && listener != null) {
            listener.onDeleteClick(adapter.getPosition());
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            // Cancels a fade still running at destruction, before context and listener are
            // cleared.
            animator.cancel();
        }
        context = null;
        listener = null;
        super.onDestroy();
    }

    public interface PreviewListener {

        void loadImage(ImageView imageView, int position);

        void onDeleteClick(int position);
    }


}
