/*
 * Holds the one view a presenter works with. isAttached is true while that view is set, and detach
 * runs the subclass's onDetach before clearing it.
 */
package com.jalnorex.common.base;

public abstract class BasePresenter2<T extends MessageView> implements Detachable<T> {
    private T attachedView;

    public void setAttachedView(T v) {
        this.attachedView = v;
    }

    public void detach() {
        // onDetach runs while the view is still attached, so it can still use getAttachedView.
        onDetach();
        attachedView = null;
    }

    public T getAttachedView() {
        return attachedView;
    }

    public boolean isAttached() {
        return attachedView != null;
    }
}
