/*
 * Works out the offsets for each item of a linear, grid or staggered-grid list from its span count
 * and the item's column, then paints the offsets it computes behind each visible child. onDraw
 * calls getItemOffsets again for every child instead of storing layout results. The flags are
 * plain fields read on every offsets or draw call, and the two sizes are fixed in the constructor.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps between the items of a list or grid, dividerWidth (dp) between columns and dividerHeight
 * (dp) between rows, painted in color unless only the offsets are wanted. includeEdge (drawEdges)
 * adds the gaps around the outer items too; drawBorderTopAndBottom adds them above the first and
 * below the last row only.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerWidth;
    private final int dividerHeight;
    private boolean onlyOffsets;
    private boolean includeEdge;
    private boolean drawBorderTopAndBottom;
    private boolean dividerEnabled = true;
    private boolean headerEnabled;

    public ItemDecoration(Context context, int color, float dividerWidth, float dividerHeight) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px, rounded half up; for example, 1 dp at density 2.75 gives 3.25 and
        // then 3 px.
        this.dividerWidth = (int) (dividerWidth * density + 0.5f);
        this.dividerHeight = (int) (dividerHeight * density + 0.5f);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlyOffsets) {
        this.onlyOffsets = onlyOffsets;
    }

    public void setOnlyOffsets(boolean onlyOffsets) {
        setOnlySetItemOffsetsButNoDraw(onlyOffsets);
    }

    public void setOffsetOnly(boolean onlyOffsets) {
        setOnlySetItemOffsetsButNoDraw(onlyOffsets);
    }

    public void setOffsetsOnly(boolean onlyOffsets) {
        setOnlySetItemOffsetsButNoDraw(onlyOffsets);
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    public void setDrawEdges(boolean drawEdges) {
        setIncludeEdge(drawEdges);
    }

    public void setDrawBorderTopAndBottom(boolean drawBorder) {
        this.drawBorderTopAndBottom = drawBorder;
    }

    public void setDrawBorder(boolean drawBorder) {
        setDrawBorderTopAndBottom(drawBorder);
    }

    /**
     * false leaves the gaps transparent.
     */
    public void setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    /**
     * true leaves the first item (a header) without gaps.
     */
    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    /**
     * Grids and staggered grids report their column count, and any other manager, or none at all,
     * counts as one column.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With a header, item 0 gets no offsets and the rest are renumbered from 0, so the column
        // and row maths ignores the header.
        if (headerEnabled) {
            if (position == 0) {
                return;
            }
            position--;
        }
        // The item count also leaves out the header, so it matches the renumbered positions.
        int count = state.getItemCount() - (headerEnabled ? 1 : 0);
        int spans = spanCount(parent);
        int column = position % spans;
        // Position of the first item in the last row: with 7 items in 3 columns, 6 - 6 % 3 = 6, so
        // only item 6 is in it.
        int lastRowStart = count - 1 - (count - 1) % spans;
        if (includeEdge) {
            // The gaps are shared so that the outer edges and each inner gap are all dividerWidth.
            // For 3 columns and 30 px, the lefts are 30, 20 and 10 and the rights are 10, 20 and
            // 30.
            outRect.left = dividerWidth - column * dividerWidth / spans;
            outRect.right = (column + 1) * dividerWidth / spans;
            // Only the first row gets a top gap while every row gets one below, so rows end up
            // dividerHeight apart with equal outer edges.
            outRect.top = position < spans ? dividerHeight : 0;
            outRect.bottom = dividerHeight;
        } else {
            // With no outer edges, 3 columns and 30 px give lefts of 0, 10 and 20 and rights of
            // 20, 10 and 0, so each inner gap is 30 and every item loses the same 20 px.
            outRect.left = column * dividerWidth / spans;
            outRect.right = dividerWidth - (column + 1) * dividerWidth / spans;
            // The last row has nothing below it, so it gets no bottom gap.
            outRect.bottom = position >= lastRowStart ? 0 : dividerHeight;
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)
                    && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL) {
                // a horizontal list: the gap goes after each item but the last
                outRect.left = 0;
                // Uses count rather than lastRowStart, because in a single-span list every item
                // would fall in the last row.
                outRect.right = position == count - 1 ? 0 : dividerWidth;
                outRect.bottom = 0;
            }
        }
        if (drawBorderTopAndBottom) {
            // Uses the same horizontal-list test as above; in that case every item is in the one
            // row.
            boolean singleRow = parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)
                    && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
            // A horizontal list gives every item both the top and bottom border; otherwise only
            // the first and last rows get them.
            if (singleRow || position < spans) {
                outRect.top = dividerHeight;
            }
            if (singleRow || position >= lastRowStart) {
                outRect.bottom = dividerHeight;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A color of 0 is fully transparent, so painting would show nothing and is skipped.
        if (onlyOffsets || !dividerEnabled || paint.getColor() == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Offsets are recomputed per child with the same rules used for layout.
            getItemOffsets(offsets, child, parent, state);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // The side strips run through the top and bottom gaps so the corners are filled, while
            // the top and bottom strips cover only the child's width.
            if (offsets.left > 0) c.drawRect(l - offsets.left, t - offsets.top, l, b + offsets.bottom, paint);
            if (offsets.right > 0) c.drawRect(r, t - offsets.top, r + offsets.right, b + offsets.bottom, paint);
            if (offsets.top > 0) c.drawRect(l, t - offsets.top, r, t, paint);
            if (offsets.bottom > 0) c.drawRect(l, b, r, b + offsets.bottom, paint);
        }
    }
}
