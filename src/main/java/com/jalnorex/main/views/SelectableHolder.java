/*
 * Base for selectable views: each subclass supplies a fixed view type, reports selection changes
 * to one SelectListener, and can attach to or detach from the host activity's lifecycle. The
 * position field is only stored here for callers.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorex.common.views.BaseView;

/**
 * 带有选中状态的基类
 */
public abstract class SelectableHolder extends BaseView
        implements View.OnClickListener {

    protected int viewType;
    private int position;
    protected SelectListener listener;

    public SelectableHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
        // This runs inside the constructor, before subclass fields are initialised, so getViewType
        // must not rely on them.
        viewType = getViewType();
    }

    protected void notifySelected() {
        if (listener != null) {
            // The listener receives viewType, not the stored position.
            listener.onSelected(viewType);
        }
    }

    protected void notifyDeselected() {
        if (listener != null) {
            listener.onDeselected(viewType);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected abstract int getViewType();

    /**
     * holder更新view
     */
    public abstract void refresh();

    /**
     * The page follows, or stops following, the hosting screen's lifecycle.
     */
    public void bindLifecycle() {
        subscribeActivityLifeCycle();
    }

    public void unbindLifecycle() {
        unsubscribeActivityLifeCycle();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelected(int position);

        void onDeselected(int position);
    }
}
