/*
 * Hosts the guard-purchase dialog as a standalone screen reachable through the
 * "/main/OpenGuardActivity" route. It reads the streamer uid and avatar from the "mLiveUid" and
 * "liveAvatar" extras and passes them to the dialog. The activity finishes itself when the dialog
 * is dismissed. Each purchase result is broadcast as a BuyGuardEvent on the default EventBus.
 */
package com.jalnorex.main.activity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.event.BuyGuardEvent;
import com.jalnorex.live.dialog.OpenGuardDialogFragment;
import com.jalnorex.main.R;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/OpenGuardActivity")
public class OpenGuardActivity extends AbsActivity {

    private String liveUid, liveAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_open_guard_main;
    }

    @Override
    protected void afterInit() {
        Intent intent = getIntent();
        liveUid = intent.getStringExtra("mLiveUid");
        liveAvatar = intent.getStringExtra("liveAvatar");

        OpenGuardDialogFragment dialogFragment = new OpenGuardDialogFragment();
        dialogFragment.setLiveUid(liveUid);

        dialogFragment.setTargetAvatar(liveAvatar);
        // The activity has no content of its own beyond the dialog, so it closes together with it.
        dialogFragment.setDismissListener(new AbsDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        dialogFragment.setOpenListener(new OpenGuardDialogFragment.OpenResultListener() {
            @Override
            public void onResult(int res, int type, String msg) {
                // Only the result code is forwarded; type and msg are not passed on.
                EventBus.getDefault().post(new BuyGuardEvent(res));
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "openGuardDialogFragment");
    }

}
