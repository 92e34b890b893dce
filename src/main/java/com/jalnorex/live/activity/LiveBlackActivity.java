/*
 * Opens the kick list for one anchor as a dialog over a titled screen. The launcher stores the
 * anchor's uid as "liveUid", afterInit hands it to the dialog, and the dialog's dismiss listener
 * finishes the Activity, so the list and the screen close together.
 */
package com.jalnorex.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.dialog.LiveKickListDialogFragment;

/**
 * The users kicked out of an anchor's room (room management): the list, where a kick can be undone. Closing the list closes the screen.
 */
public class LiveBlackActivity extends AbsActivity {

    public static void start(Context context, String liveUid) {
        Intent intent = new Intent(context, LiveBlackActivity.class);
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
        // Uses the same layout as the mute list screen.
        return R.layout.activity_shut_up;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.live_kick_list));
        LiveKickListDialogFragment dialog = new LiveKickListDialogFragment();
        dialog.setLiveId(getIntent().getStringExtra("liveUid"));
        // Without this listener, closing the dialog would leave an empty titled screen behind.
        dialog.setDismissListener(this::finish);
        dialog.show(getSupportFragmentManager(), "LiveKickListDialogFragment");
    }
}
