/*
 * Shows management options for one room that launch passes in as a Parcelable extra under
 * "liveAdminRoom". The title joins the room owner's nickname with a fixed label, and two buttons
 * open the mute list and the block list for that room's live uid. If the extra is missing,
 * afterInit returns before wiring the buttons, so onClick is never reached with a null roomBean.
 */
package com.jalnorex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveAdminRoomBean;

public class RoomManageDetailActivity extends AbsActivity implements View.OnClickListener {

    private LiveAdminRoomBean roomBean;

    /**
     * Callers must go through this method so the bean is stored under the key that afterInit reads
     * back.
     */
    public static void launch(Context context, LiveAdminRoomBean bean) {
        Intent intent = new Intent(context, RoomManageDetailActivity.class);
        intent.putExtra("liveAdminRoom", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manage_detail;
    }

    @Override
    protected void afterInit() {
        roomBean = getIntent().getParcelableExtra("liveAdminRoom");
        if (roomBean == null) {
            return;
        }
        setTitle(FormatUtil.concat(roomBean.getUserNiceName(), StringResources.getString(R.string.live_admin_room)));
        findViewById(R.id.btn_user_shut_up).setOnClickListener(this);
        findViewById(R.id.btn_user_black).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_user_shut_up) {
            // Both target screens receive only the live uid, not the whole bean.
            LiveShutUpActivity.launch(activityContext, roomBean.getLiveUid());

        } else if (i == R.id.btn_user_black) {
            LiveBlackActivity.launch(activityContext, roomBean.getLiveUid());
        }
    }
}
