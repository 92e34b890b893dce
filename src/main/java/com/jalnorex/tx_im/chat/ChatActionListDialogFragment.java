/*
 * A bottom-sheet action menu for another user with follow or unfollow, view home, report,
 * blacklist and cancel. Set the listener, userId, the follow and blacklist states and the hide
 * options before the dialog is created, because onActivityCreated reads them once to pick labels
 * and visibility. Follow, report and blacklist call the ActionListener and then dismiss. The home
 * entry opens the user's home page and keeps the dialog open; cancel only dismisses.
 */
package com.jalnorex.tx_im.chat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qcloud.tim.demo.R;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.RouteNavigator;

public class ChatActionListDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private ActionListener listener;
    private boolean isFollowed;
    private boolean isBlack;
    private TextView followView;
    private String userId;
    private View homeView;
    private boolean homeEntryHidden;

    /**
     * This also hides the divider with id line. Before onActivityCreated has found homeView it
     * does nothing.
     */
    private void hideHomeEntry() {
        if (homeView != null) {
            homeView.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

    @Override
    protected void applyWindowParams(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHomeEntryHidden(boolean homeEntryHidden) {
        this.homeEntryHidden = homeEntryHidden;
    }

    /**
     * This hides the button only in the followed (unfollow) state. If the user is not followed,
     * the follow button keeps its layout visibility.
     */
    boolean followHidden = false;

    public void hideFollowButton(){
        this.followHidden = true;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.cancel).setOnClickListener(this);
        homeView = findViewById(R.id.tv_look_home);
        followView = (TextView) findViewById(R.id.tv_follow);
        homeView.setOnClickListener(this);
        TextView black = (TextView) findViewById(R.id.tv_black);
        black.setOnClickListener(this);
        findViewById(R.id.tv_report).setOnClickListener(this);
        findViewById(R.id.tv_follow).setOnClickListener(this);
        if (isBlack) {
            black.setText(R.string.black_ing);
        } else {
            black.setText(R.string.add_black);
        }
        // The label shows the action the tap will take: unfollow when already followed, follow
        // otherwise.
        if (isFollowed) {
            followView.setText(getString(R.string.un_follow));
            if(followHidden){
                followView.setVisibility(View.GONE);
            }
        } else {
            followView.setText(getString(R.string.follow));
        }
        if (homeEntryHidden) {
            hideHomeEntry();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener gets onFollow in both states, so it must read the current follow state
        // itself to tell follow from unfollow.
        if (v.getId() == R.id.tv_follow) {
            if (listener != null) {
                listener.onFollow();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_look_home) {
            // The dialog is not dismissed here. If setUserId was never called, userId is null.
            RouteNavigator.openUserHome(getContext(), userId);
        } else if (v.getId() == R.id.tv_report) {
            if (listener != null) {
                listener.onReport();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_black) {
            if (listener != null) {
                listener.onBlacklist();
            }
            dismiss();
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_action;
    }

    @Override
    protected boolean isBottomSheet() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each callback fires before the dialog dismisses. onFollow covers both follow and unfollow.
     */
    public interface ActionListener {
        void onFollow();

        void onReport();

        void onBlacklist();
    }

}
