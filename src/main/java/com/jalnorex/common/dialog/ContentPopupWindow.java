/*
 * Wraps an existing view in a full-width, content-high popup shown at the bottom of the anchor's
 * window, and gives the view back when the popup closes. The constructor detaches the view from
 * any current parent, and the dismiss listener detaches it again before it fires the caller's
 * callback, so one view can move between screens and popups.
 */
package com.jalnorex.common.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import com.jalnorex.common.R;

public class ContentPopupWindow extends PopupWindow {
    private View anchorView;
    private OnDismissCallback dismissCallback;
    private View contentView;

    public ContentPopupWindow(View anchor, View contentView, boolean withAnim, OnDismissCallback callback) {
        this.anchorView = anchor;
        this.dismissCallback = callback;
        // A view can belong to only one parent, and Android throws if a view that still has a
        // parent is added elsewhere, so it is removed first.
        ViewParent parent = contentView.getParent();
        if (parent != null) {
            //noinspection ConstantConditions
            ((ViewGroup) parent).removeView(contentView);
        }
        this.contentView = contentView;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        if (withAnim) {
            setAnimationStyle(R.style.bottomToTopAnim2);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                View shownView = ContentPopupWindow.this.getContentView();
                ViewParent parent = shownView.getParent();
                if (parent != null) {
                    //noinspection ConstantConditions
                    ((ViewGroup) parent).removeView(shownView);
                }
                ContentPopupWindow.this.contentView = null;
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                }
                // The callback is cleared after its first call, so later dismissals of this same
                // popup notify no one.
                dismissCallback = null;
            }
        });
    }

    public void showAtAnchor() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }


    public interface OnDismissCallback {
        void onDismissed();
    }
}
