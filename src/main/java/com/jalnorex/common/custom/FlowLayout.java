/*
 * Lays out children left to right and wraps them onto new lines when the next one would pass the
 * right edge, up to a line limit. onMeasure measures the children and calls computeLayout, which
 * works out every child's frame and stores it as a Rect in the child's tag. onLayout only reads
 * those tags, so it relies on a measure pass having run first, and child tags are reserved for
 * this use.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {

    private int maxLine = Integer.MAX_VALUE;
    /**
     * Reset to 1 at the start of each computeLayout and counts the lines used in that pass.
     */
    private int lineCount = 1;

    public FlowLayout(Context context) {
        super(context);
    }

    /**
     * maxWidth is the x limit for a child's right edge, and child widths include margins. With
     * left padding 0 and maxWidth 300, children 120 wide land at x 0 and 120. A third one would
     * end at 360, so it starts a new line at x 0, moved down by the tallest height on the line
     * before.
     */
    private Map<String, Integer> computeLayout(int maxWidth) {
        int posX = getPaddingLeft();
        int posY = getPaddingTop();
        int line_height = 0;
        boolean wrapContent = true;
        lineCount = 1;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            childw += lp.leftMargin + lp.rightMargin;
            childh += lp.topMargin + lp.bottomMargin;

            if (posX + childw > maxWidth) {
                // Once maxLine lines are used the loop stops, and later children get an empty Rect
                // in this pass.
                if (lineCount >= maxLine) {
                    for (int j = i; j < getChildCount(); j++) {
                        getChildAt(j).setTag(new Rect());
                    }
                    break;
                }
                posX = getPaddingLeft();
                posY += line_height;
                line_height = childh;
                lineCount++;
                // Once any child wraps, the reported width is the full maxWidth rather than the
                // end of a single line.
                wrapContent = false;
            }
            line_height = Math.max(line_height, childh);
            posX += childw;
            // The slot spans the margin box, and the Rect is the slot minus the margins. A slot
            // starting at x 0 and 120 wide, with margins of 10, gives left 10 and right 110.
            Rect rect = new Rect(posX - childw + lp.leftMargin, posY + lp.topMargin,
                    posX - lp.rightMargin, posY + childh - lp.bottomMargin);
            child.setTag(rect);
        }
        Map<String, Integer> result = new HashMap<>();
        if (wrapContent) {
            result.put("allChildWidth", posX);
        } else {
            result.put("allChildWidth", maxWidth);
        }
        // posY already includes the top padding, so adding the last line's height and the bottom
        // padding gives the full height.
        result.put("allChildHeight", posY + line_height + getPaddingBottom());
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                Rect rect = (Rect) child.getTag();
                if (rect != null) {
                    child.layout(rect.left, rect.top, rect.right, rect.bottom);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // Must run before computeLayout, which reads the children's measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = w;
        int sizeHeight = h;
        Map<String, Integer> result = computeLayout(w - getPaddingRight());
        // EXACTLY keeps the spec size, AT_MOST takes the content size, and UNSPECIFIED reports 0
        // for width and the content size for height.
        if (wMode != MeasureSpec.EXACTLY) {
            if (wMode == MeasureSpec.AT_MOST) {
                sizeWidth = result.get("allChildWidth");
            } else {
                sizeWidth = 0;
            }
        }
        if (hMode != MeasureSpec.EXACTLY) {
            if (hMode == MeasureSpec.AT_MOST) {
                sizeHeight = result.get("allChildHeight");
            } else {
                sizeHeight = result.get("allChildHeight");
            }
        }
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }
}
