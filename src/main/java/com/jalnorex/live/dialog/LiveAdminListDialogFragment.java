/*
 * Shows a bottom sheet with three buttons for a live room's admin, mute and kick lists. A click
 * dismisses the sheet first, then does one of two things. If an OnTabSelectedListener is
 * registered, it reports the button's index to that listener. If none is registered, it opens a
 * follow-up dialog itself, passing along the room id set through setRoomId. That second path shows
 * dialogs on the host's support fragment manager, so it requires the host to be a LiveActivity.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;

public class LiveAdminListDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private String roomId;
    private OnTabSelectedListener tabListener;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_admin_list;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabListener = listener;
    }

    public void setRoomId(String value) {
        roomId = value;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView(R.id.tv_admin_list).setOnClickListener(this);
        findView(R.id.tv_mute_list).setOnClickListener(this);
        findView(R.id.tv_kick_list).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        if (v.getId() == R.id.tv_admin_list) {
            if (tabListener != null) {
                tabListener.onTabSelected(0);
            } else {
                showMuteListDialog();
            }

        } else if (v.getId() == R.id.tv_mute_list) {
            if (tabListener != null) {
                tabListener.onTabSelected(1);
            } else {
                showShutUpDialog();

            }
        } else if (v.getId() == R.id.tv_kick_list) {
            if (tabListener != null) {
                tabListener.onTabSelected(2);
            } else {
                showKickListDialog();

            }

        }

    }

    /**
     * Opens the kick list for roomId with a no-op mute callback. The cast throws
     * ClassCastException if the host is not a LiveActivity.
     */
    private void showKickListDialog() {
        LiveKickListDialogFragment liveKickListDialogFragment = new LiveKickListDialogFragment();
        liveKickListDialogFragment.setLiveId(roomId);
        liveKickListDialogFragment.setMuteListener(() -> {
        });
        liveKickListDialogFragment.show(((LiveActivity) context).getSupportFragmentManager(), "LiveShutUpDialogFragment");
    }


    private void showShutUpDialog() {
        LiveShutUpDialogFragment liveShutUpDialogFragment = new LiveShutUpDialogFragment();
        liveShutUpDialogFragment.setRoomId(roomId);
        liveShutUpDialogFragment.setCloseListener(new LiveMuteListDialogFragment.CloseListener() {
            @Override
            public void onClose() {

            }
        });
        liveShutUpDialogFragment.show(((LiveActivity) context).getSupportFragmentManager(), "LiveShutUpDialogFragment");
    }

    /**
     * Besides the room id, registers the host activity as the list dialog's lifecycle listener, so
     * the activity receives that dialog's lifecycle callbacks.
     */
    private void showMuteListDialog() {
        LiveMuteListDialogFragment dialog = new LiveMuteListDialogFragment();
        dialog.setRoomId(roomId);
        dialog.setCloseListener(new LiveMuteListDialogFragment.CloseListener() {
            @Override
            public void onClose() {

            }
        });
        dialog.setLifecycleListener(((LiveActivity) context));
        dialog.show(((LiveActivity) context).getSupportFragmentManager(), "muteListDialogFragment");
    }

    /**
     * Receives 0, 1 or 2 for admin, mute and kick. When set, it replaces the built-in dialogs
     * entirely.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

}
