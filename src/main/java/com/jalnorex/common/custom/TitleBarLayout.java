/*
 * Builds the whole bar in code: three LinearLayouts placed in this RelativeLayout at the start, in
 * the centre and at the end. The constructor creates every child and hides the unread badge and
 * the second title line. Setters then fill in texts, icons and click listeners, and getters expose
 * the groups and views for more styling. The follow text's tap handler reads actionListener at tap
 * time, so the listener can be set or replaced after construction.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.common.R;

/**
 * Title bar of the chat screens: on the left a back icon, a text and the unread count; in the
 * middle the title with a small second line; on the right a follow button (which fires
 * OnActionListener.onAction) and an icon.
 */
public class TitleBarLayout extends RelativeLayout implements ITitleBarLayout {

    /**
     * The follow button of the bar was tapped.
     */
    public interface OnActionListener {
        /**
         * Fires only when a listener has been set.
         */
        void onAction();
    }

    private final LinearLayout leftGroup;
    private final ImageView leftIcon;
    private final TextView leftTitle;
    private final UnreadCountTextView conversationUnread;
    private final LinearLayout middleGroup;
    private final TextView middleTitle;
    private final TextView litterTitle;
    private final LinearLayout rightGroup;
    private final TextView followView;
    private final ImageView rightIcon;
    /**
     * While this is null, a tap on the follow text does nothing.
     */
    private OnActionListener actionListener;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of horizontal padding shared by the left and right groups; for example, 36px at
        // density 3.
        int pad = dp(12);

        leftGroup = new LinearLayout(context);
        leftGroup.setGravity(Gravity.CENTER_VERTICAL);
        leftGroup.setPadding(pad, 0, pad, 0);
        leftIcon = new ImageView(context);
        leftIcon.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        leftGroup.addView(leftIcon);
        leftTitle = text(16);
        leftGroup.addView(leftTitle);
        conversationUnread = new UnreadCountTextView(context);
        // GONE, so it takes no space until a caller shows it.
        conversationUnread.setVisibility(GONE);
        leftGroup.addView(conversationUnread);
        // MATCH_PARENT height lets each group fill the bar, so CENTER_VERTICAL centres its
        // content.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        addView(leftGroup, lp);

        middleGroup = new LinearLayout(context);
        middleGroup.setOrientation(LinearLayout.VERTICAL);
        middleGroup.setGravity(Gravity.CENTER);
        middleTitle = text(17);
        middleGroup.addView(middleTitle);
        litterTitle = text(11);
        // Stays hidden until setCenterLittleTitle, so the middle title is centred alone by
        // default.
        litterTitle.setVisibility(GONE);
        middleGroup.addView(litterTitle);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred in the whole bar, whatever the widths of the side groups.
        lp.addRule(CENTER_IN_PARENT);
        addView(middleGroup, lp);

        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        rightGroup.setPadding(pad, 0, pad, 0);
        followView = text(13);
        followView.setText(R.string.follow);
        followView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onAction();
            }
        });
        rightGroup.addView(followView);
        rightIcon = new ImageView(context);
        rightGroup.addView(rightIcon);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_END);
        addView(rightGroup, lp);
    }

    private int dp(float v) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 11dp at density 2.625 is
        // 28.875, which becomes 29 rather than 28.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView text(int sp) {
        TextView view = new TextView(getContext());
        // Sizes are in sp, so they follow the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.BLACK);
        view.setSingleLine();
        return view;
    }

    public void setTitle(String title, POSITION position) {
        // RIGHT overwrites the follow label. Values other than LEFT and RIGHT go to the middle
        // title. A null position throws NullPointerException.
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                followView.setText(title);
                break;
            default:
                middleTitle.setText(title);
                break;
        }
    }

    public void setCenterLittleTitle(String text) {
        litterTitle.setText(text);
        // Once shown, this line stays visible; this class offers no setter that hides it again.
        litterTitle.setVisibility(VISIBLE);
    }

    /**
     * Visibility of the follow button.
     */
    public void setVisibleFollow(int visibility) {
        followView.setVisibility(visibility);
    }

    public void setActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        // The whole left group is the touch target, covering the icon, the text and the badge.
        leftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        // Only the right icon gets this listener; the follow text keeps its own handler.
        rightIcon.setOnClickListener(listener);
    }

    public void setOnCenterClickListener(View.OnClickListener listener) {
        middleGroup.setOnClickListener(listener);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
    }

    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public TextView getLitterTitle() {
        return litterTitle;
    }

    public UnreadCountTextView getConversationUnread() {
        return conversationUnread;
    }
}
