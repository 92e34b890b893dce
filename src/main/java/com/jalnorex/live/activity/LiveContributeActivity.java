/*
 * Shows a ContributeView for the user named by the "toUid" extra inside the empty layout's
 * container. The three other string extras choose what the view shows and fall back to defaults
 * when absent; without a toUid, nothing is built. The view's animators are cancelled when the user
 * leaves with back.
 */
package com.jalnorex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.live.R;
import com.jalnorex.live.views.ContributeView;

public class LiveContributeActivity extends AbsActivity {

    private ContributeView contributeView;

    public static void start(Context context, String toUid, String contributeType, String contributeRankType, String contributeFromType) {
        Intent intent = new Intent(context, LiveContributeActivity.class);
        intent.putExtra("toUid", toUid);
        intent.putExtra("contributeType", contributeType);
        intent.putExtra("contributeRankType", contributeRankType);
        intent.putExtra("contributeFromType", contributeFromType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void afterInit() {
        String toUid = getIntent().getStringExtra("toUid");
        String contributeType = getIntent().getStringExtra("contributeType");
        String contributeRankType = getIntent().getStringExtra("contributeRankType");
        String contributeFromType = getIntent().getStringExtra("contributeFromType");

        if (TextUtils.isEmpty(toUid))
            return;

        // Missing values default to "contributeDay", "contributeAnchor" and
        // "contributeFromUserCenter" in turn, so a launcher may pass null for any of these three.
        if (TextUtils.isEmpty(contributeType))
            contributeType = "contributeDay";

        if (TextUtils.isEmpty(contributeRankType))
            contributeRankType = "contributeAnchor";


        if (TextUtils.isEmpty(contributeFromType))
            contributeFromType = "contributeFromUserCenter";


        contributeView = new ContributeView(activityContext, findViewById(R.id.container),toUid,contributeType,contributeRankType,contributeFromType);
        // Here initData runs before initView; then the view is attached and told it is shown.
        contributeView.initData();
        contributeView.initView();
        contributeView.addToParent();
        contributeView.onPanelShown();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // contributeView stays null when toUid was missing, hence the check.
        if (contributeView != null) {
            contributeView.cancelAnimators();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
