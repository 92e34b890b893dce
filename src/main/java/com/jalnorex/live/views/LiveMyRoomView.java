/*
 * Panel of three buttons that open the admin list, the muted-user list and the blocked-user list,
 * each for the current user's uid.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAdminListActivity;
import com.jalnorex.live.activity.LiveBlackActivity;
import com.jalnorex.live.activity.LiveShutUpActivity;

/**
 * 我的直播间
 */

public class LiveMyRoomView extends KeyboardAwarePresenter implements
        View.OnClickListener {

    public LiveMyRoomView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_my_live_room;
    }

    @Override
    public void onEnter() {

    }

    /**
     * Only these three buttons get listeners, and onClick routes them by id.
     */
    @Override
    public void initView() {
        findView(R.id.btn_admin).setOnClickListener(this);
        findView(R.id.btn_user_shut_up).setOnClickListener(this);
        findView(R.id.btn_user_black).setOnClickListener(this);
    }

    /**
     * Each button opens its own activity and passes the uid read from CommonAppConfig at the time
     * of the click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_admin) {
            LiveAdminListActivity.start(context, CommonAppConfig.getInstance().getUid());

        } else if (id == R.id.btn_user_shut_up) {
            LiveShutUpActivity.start(context, CommonAppConfig.getInstance().getUid());

        } else if (id == R.id.btn_user_black) {
            LiveBlackActivity.start(context, CommonAppConfig.getInstance().getUid());

        }
    }
}
