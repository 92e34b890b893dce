/*
 * Once scrolling settles, scrolls the carousel again by the centred item's offset from the middle.
 * When that scroll ends the offset is zero, so no further scroll starts.
 */
package com.jalnorex.common.views.carousellayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When a carousel stops scrolling, glides the item nearest the centre into the centre.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(lm instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager carousel = (CarouselLayoutManager) lm;
        // Nothing is done when no attached view has the centre position.
        View center = carousel.findViewByPosition(carousel.getCenterItemPosition());
        if (center == null) {
            return;
        }
        int offset = carousel.offsetFromCenter(center);
        // A positive offset, meaning the item lies right of or below the middle, scrolls forward
        // and brings it back to the middle.
        if (offset != 0) {
            if (carousel.getOrientation() == CarouselLayoutManager.HORIZONTAL) {
                recyclerView.smoothScrollBy(offset, 0);
            } else {
                recyclerView.smoothScrollBy(0, offset);
            }
        }
    }
}
