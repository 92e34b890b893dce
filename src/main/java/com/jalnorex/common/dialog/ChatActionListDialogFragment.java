/*
 * Bottom action sheet for a chat peer offering follow, view home, report, blacklist and cancel.
 * Callers set the state flags, user id and ChatActionListener before showing; onActivityCreated
 * reads them once to set labels and visibility, so later changes to those flags don't update the
 * views. Follow, blacklist and cancel taps dismiss the sheet, report leaves it open, and view home
 * navigates with RouteNavigator.
 */
package com.jalnorex.common.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.R;
import com.jalnorex.common.utils.RouteNavigator;

public class ChatActionListDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private View lookHomeView;
    private TextView followView;
    private boolean followed;
    private String userId;
    private boolean blacked;
    private boolean lookHomeHidden;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_chat_action;
    }

    @Override
    protected void configureWindow(Window window) {
        // configureWindow is overridden without super, so isBottomSheet() and setupWindow() never
        // run for this dialog; the bottom full-width layout is set here instead.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    private ChatActionListener actionListener;

    public void setActionListener(ChatActionListener listener) {
        actionListener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLookHomeHidden(boolean hidden) {
        this.lookHomeHidden = hidden;
    }

    /**
     * Package-private and read only inside the followed branch, so it hides the button only when
     * followed is also true.
     */
    boolean followHidden = false;

    public void hideFollowButton() {
        followHidden = true;
    }

    public interface ChatActionListener {
        void onFollowClick();

        void onReportClick();

        void onBlackClick();
    }

    public void setBlacked(boolean blacked) {
        this.blacked = blacked;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog has inflated rootView; the layout must contain every id looked
        // up here, or findView returns null and the next call throws.
        findView(R.id.cancel).setOnClickListener(this);
        lookHomeView = findView(R.id.tv_look_home);
        followView = findView(R.id.tv_follow);
        lookHomeView.setOnClickListener(this);
        TextView tvBlack = findView(R.id.tv_black);
        tvBlack.setOnClickListener(this);
        findView(R.id.tv_report).setOnClickListener(this);
        followView.setOnClickListener(this);
        if (blacked) {
            tvBlack.setText(R.string.black_ing);
        } else {
            tvBlack.setText(R.string.add_black);
        }
        // With followed=true and followHidden=true the button is GONE; with followed=false it
        // always shows the follow text, whatever followHidden is.
        if (followed) {
            followView.setText(getString(R.string.un_follow));
            if (followHidden) {
                followView.setVisibility(View.GONE);
            }
        } else {
            followView.setText(getString(R.string.follow));
        }
        if (lookHomeHidden) {
            hideLookHomeViews();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_follow) {
            if (actionListener != null) {
                actionListener.onFollowClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_look_home) {
            // Does not dismiss; userId is whatever setUserId stored, possibly null.
            RouteNavigator.openUserHome(getContext(), userId);
        } else if (v.getId() == R.id.tv_report) {
            // Unlike follow and blacklist, report leaves the sheet open.
            if (actionListener != null) {
                actionListener.onReportClick();
            }
        } else if (v.getId() == R.id.tv_black) {
            if (actionListener != null) {
                actionListener.onBlackClick();
            }
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isBlacked() {
        return blacked;
    }

    public boolean isLookHomeHidden() {
        return lookHomeHidden;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    private void hideLookHomeViews() {
        // Guarded because it may run before the view is found; the divider with id line is hidden
        // along with the view-home entry.
        if (lookHomeView != null) {
            lookHomeView.setVisibility(View.GONE);
            findView(R.id.line).setVisibility(View.GONE);
        }
    }
}
