/*
 * One click listener is shared by all carousel items. It is set on each child as the child
 * attaches and cleared as it detaches, so recycled views always carry it. On a tap it compares the
 * item's layout position with the carousel's centre position.
 */
package com.jalnorex.common.views.carousellayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps on carousel items: a tap on the centred item is reported, a tap on another item scrolls
 * it to the centre.
 */
public class DefaultChildSelectionListener {

    public interface OnCenterItemClickListener {
        void onCenterItemClicked(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, @NonNull View v);
    }

    public static void initCenterItemListener(@NonNull final OnCenterItemClickListener listener,
                                              @NonNull final RecyclerView recyclerView,
                                              @NonNull final CarouselLayoutManager carouselLayoutManager) {
        final View.OnClickListener click = v -> {
            // Views not yet laid out yield NO_POSITION and are ignored.
            int position = recyclerView.getChildLayoutPosition(v);
            if (position == carouselLayoutManager.getCenterItemPosition()) {
                listener.onCenterItemClicked(recyclerView, carouselLayoutManager, v);
            } else if (position != RecyclerView.NO_POSITION) {
                recyclerView.smoothScrollToPosition(position);
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // A view holds only one click listener, so this replaces any that the adapter set
                // on the item view.
                view.setOnClickListener(click);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
