/*
 * Shows a rank view inside an empty container layout: afterInit builds it on the container,
 * attaches it, binds it to the activity lifecycle and then loads data. Back press releases it;
 * onDestroy releases and destroys it before the superclass call.
 */
package com.jalnorex.main.activity;


import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.main.R;
import com.jalnorex.main.views.RankEmptyView;

public class UserRankActivity extends AbsActivity {

    private RankEmptyView rankView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void afterInit() {
        rankView = new RankEmptyView(mContext, findViewById(R.id.container));
        rankView.addToParent();
        rankView.subscribeActivityLifeCycle();
        rankView.loadData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (rankView != null) {
            rankView.release();
        }
    }

    @Override
    protected void onDestroy() {
        rankView.release();
        rankView.destroy();
        super.onDestroy();
    }

    protected boolean hasTitleBar() {
        return true;
    }
}
