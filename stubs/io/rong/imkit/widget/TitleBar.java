// Stand-in for the RongCloud IMKit title bar (IM kit not available here): a back/title text on the
// left and an icon on the right.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnRightIconClickListener {
        void onRightIconClick(View view);
    }

    private final TextView leftView;
    private final ImageView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightView = new ImageView(context);
        int icon = Math.round(40 * context.getResources().getDisplayMetrics().density); // a finger's size
        addView(rightView, new LayoutParams(icon, icon));
    }

    public TextView getLeftView() {
        return leftView;
    }

    public ImageView getRightView() {
        return rightView;
    }

    public void setOnBackClickListener(final OnBackClickListener listener) {
        leftView.setOnClickListener(listener == null ? null : v -> listener.onBackClick());
    }

    public void setOnRightIconClickListener(final OnRightIconClickListener listener) {
        rightView.setOnClickListener(listener == null ? null : listener::onRightIconClick);
    }
}
