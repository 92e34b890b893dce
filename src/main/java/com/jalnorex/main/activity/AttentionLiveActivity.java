/*
 * Hosts a MainFollowVideoView inside the root frame, and on request enters a live room through a
 * lazily created AudienceEntryPresenter. When the activity is destroyed, room charges are reported
 * if a presenter exists, and the view's requests are cancelled before the view is released.
 */
package com.jalnorex.main.activity;

import android.widget.FrameLayout;

import com.jalnorex.common.base.BaseMvpActivity;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;
import com.jalnorex.main.presenter.AudienceEntryPresenter;
import com.jalnorex.main.views.MainFollowVideoView;

public class AttentionLiveActivity extends BaseMvpActivity {
    private FrameLayout rootLayout;
    private AudienceEntryPresenter presenter;

    MainFollowVideoView liveView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_live;
    }

    @Override
    protected void afterInit() {
        rootLayout = findViewById(R.id.attention_live_root_fl);
        // The view is added to the parent and subscribed to the lifecycle before loadData runs.
        liveView = new MainFollowVideoView(activityContext,rootLayout);
        liveView.addToParent();
        liveView.subscribeLifecycle();
        liveView.loadData();
    }

    public void showLive(LiveBean mLiveBean, String light, int liangCount) {
        // The presenter is created on the first showLive and reused for later rooms.
        if (presenter==null) {
            presenter = new AudienceEntryPresenter(activityContext);
        }
        presenter.enterRoomWithPassword(mLiveBean, light, liangCount);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            // Only runs if showLive was called at least once, because otherwise the presenter is
            // null.
            presenter.reportRoomCharge();
        }

        // Requests are cancelled before the view is released; the field is then nulled
        // so nothing reuses the view.
        if (liveView != null) {
            liveView.cancelRequests();
            liveView.releaseRequests();
            liveView.release();
            liveView = null;
        }
    }



    @Override
    public BasePresenter2 getPresenter() {
        // This activity keeps its presenter in its own field and exposes none here.
        return null;
    }
}
