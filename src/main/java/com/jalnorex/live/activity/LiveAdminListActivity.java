/*
 * Hosts an AdminListView for the live room given by the "liveUid" extra, placing it in the
 * container view and driving it through init, attach, data load and shown, in that order.
 */
package com.jalnorex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.live.R;
import com.jalnorex.live.views.AdminListView;

public class LiveAdminListActivity extends AbsActivity {
    public static void start(Context context, String liveUid) {
        Intent intent = new Intent(context, LiveAdminListActivity.class);
        intent.putExtra("liveUid", liveUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_admin_list;
    }

    @Override
    protected void afterInit() {
        String liveUid = getIntent().getStringExtra("liveUid");
        // Without a liveUid, nothing is added and the screen stays empty.
        if (TextUtils.isEmpty(liveUid)) return;

        AdminListView adminListView = new AdminListView(activityContext, findViewById(R.id.container), liveUid);
        adminListView.initView();
        adminListView.addToParent();
        adminListView.initData();
        adminListView.onPanelShown();
    }
}
