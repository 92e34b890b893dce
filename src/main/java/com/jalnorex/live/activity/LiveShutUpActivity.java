/*
 * Shows the mute list for one room as a dialog over a titled screen. The launcher stores the uid
 * under "liveUid", afterInit passes that value to the dialog's setRoomId, and dismissing the
 * dialog finishes the Activity.
 */
package com.jalnorex.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.dialog.LiveShutUpDialogFragment;

/**
 * The users muted in an anchor's room (room management): the list, where a mute can be lifted. Closing the list closes the screen.
 */
public class LiveShutUpActivity extends AbsActivity {

    public static void start(Context context, String liveUid) {
        Intent intent = new Intent(context, LiveShutUpActivity.class);
        intent.putExtra("liveUid", liveUid);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String liveUid) {
        start(context, liveUid);
    }

    @Override
    protected int getLayoutId() {
        // Same layout as the kick list screen.
        return R.layout.activity_shut_up;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.live_shut));
        LiveShutUpDialogFragment dialog = new LiveShutUpDialogFragment();
        dialog.setRoomId(getIntent().getStringExtra("liveUid"));
        // Ties the screen's life to the dialog's: once it is dismissed, the screen finishes.
        dialog.setDismissListener(this::finish);
        dialog.show(getSupportFragmentManager(), "LiveShutUpDialogFragment");
    }
}
