/*
 * Hosts a UserHomeView for the user whose id arrives in the "toUid" extra, and closes at once when
 * that id is missing. The view is added to the container of an empty layout, set up by a fixed
 * sequence of calls, and torn down in onDestroy before the superclass runs.
 */
package com.jalnorex.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.main.R;
import com.jalnorex.main.views.UserHomeView;

public class UserHomeActivity extends AbsActivity {

    // 这里使用的是 UserHomeView
    private UserHomeView homeView;
    private String targetUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void afterInit() {
        Intent intent = getIntent();
        targetUid = intent.getStringExtra("toUid");
        if (TextUtils.isEmpty(targetUid)) {
            DebugLog.logError("contacts",  "id为空");
            finish();
            return;
        }
        boolean fromLiveRoom = intent.getBooleanExtra("fromLiveRoom", false);
        // The live room uid is read only when fromLiveRoom is true; otherwise null is passed.
        String liveUid = fromLiveRoom ? intent.getStringExtra("liveUid") : null;

        homeView = new UserHomeView(activityContext, findViewById(R.id.container), targetUid, fromLiveRoom, liveUid);
        homeView.addToParent();

        // These run after addToParent, so the view is already attached when it is set up.
        homeView.guardText();
        homeView.initData();
        homeView.onPanelShown();
    }

    public void openEditorLabel(String json){
        EditorLabelActivity.start(this, json);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super forwards the result to resultListener.
        super.onActivityResult(requestCode, resultCode, data);

        // Logs whether resultListener is null after super has had its chance to forward the
        // result.
        Log.e("share_result Activity ",resultListener == null ? "true" : "false");
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // homeView stays null when afterInit returned early for a missing id, so no cleanup runs
        // then.
        if (homeView != null) {
            homeView.cancelAnimators();
            homeView.release();
            homeView.onDestroyView();
        }
        super.onDestroy();
    }
}
