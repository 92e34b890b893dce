/*
 * Binds the child views of a row to tab positions. onFinishInflate tags each child with its index,
 * registers this group as its click listener and checks position 0. A click always reaches the
 * listener, even on the current tab. Only a change of position updates the selection and switches
 * the ViewPager, without animation. Children added after inflation get no tag or listener.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs (its children, in order) bound to a ViewPager: tapping a tab shows its page and
 * reports onCheck; the checked tab follows setCurPosition.
 */
public class TabButtonGroup extends LinearLayout implements View.OnClickListener {

    public interface OnCheckListener {
        void onCheck(int position);
    }

    private ViewPager viewPager;
    private OnCheckListener onCheckListener;
    /**
     * Stays -1 until the first valid setCurPosition call, meaning no tab is current.
     */
    private int curPosition = -1;

    public TabButtonGroup(Context context) {
        super(context);
    }

    public TabButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(this);
        }
        setCurPosition(0);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setOnCheckListener(OnCheckListener listener) {
        onCheckListener = listener;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int position) {
        // Out-of-range positions are ignored and curPosition keeps its old value.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        curPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            // TabButton children also get setChecked, which plays their frames; other children
            // rely on the selected state alone.
            if (child instanceof TabButton) {
                ((TabButton) child).setChecked(i == position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without an Integer tag were not tagged in onFinishInflate and are ignored.
        if (!(tag instanceof Integer)) {
            return;
        }
        int position = (Integer) tag;
        if (onCheckListener != null) {
            onCheckListener.onCheck(position);
        }
        if (position != curPosition) {
            setCurPosition(position);
            if (viewPager != null) {
                viewPager.setCurrentItem(position, false);
            }
        }
    }
}
