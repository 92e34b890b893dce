/*
 * A NestedScrollView that reports every scroll change to one optional listener. The listener gets
 * the view itself plus the new and old offsets.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {
    private ScrollChangedListener listener;
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The base handling runs first, so the listener sees the scroll after the view has updated.
     * Nothing is sent while no listener is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is held. Setting a new one replaces the old, and passing null stops the
     * callbacks.
     */
    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface ScrollChangedListener {
        void onScrolled(ObservableScrollView view, int l, int t, int oldl, int oldt);
    }
}
