/*
 * Shows the live rooms of one explore area in a two-column refreshable grid. The area arrives as a
 * Parcelable extra: its name becomes the title, and its code is passed to ExploreLivePresenter to
 * load rooms. Tapping a room goes through a lazily created AudienceEntryPresenter, which onDestroy
 * asks to report room charges if it was ever created.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.base.BaseMvpActivity;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.LiveDefaultAdapter;
import com.jalnorex.main.bean.ExploreAreaBean;
import com.jalnorex.main.contract.ExploreLiveContract;
import com.jalnorex.main.presenter.AudienceEntryPresenter;
import com.jalnorex.main.presenter.ExploreLivePresenter;

public class ExploreLiveActivity extends BaseMvpActivity implements ExploreLiveContract {

    private CommonRefreshView refreshView;
    private ExploreLivePresenter presenter;
    private LiveDefaultAdapter adapter;
    private AudienceEntryPresenter clickPresenter;

    /**
     * The bean is stored as a Parcelable under "exploreAreaBean", the key afterInit reads back.
     */
    public static void start(Context context, ExploreAreaBean bean) {
        Intent intent = new Intent(context, ExploreLiveActivity.class);
        intent.putExtra("exploreAreaBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explore_live;
    }

    @Override
    protected void afterInit() {
        presenter = new ExploreLivePresenter();
        presenter.setAttachedView(this);
        refreshView = findViewById(R.id.explore_area_live_rv);
        ExploreAreaBean bean = getIntent().getParcelableExtra("exploreAreaBean");
        // Two rooms per row.
        refreshView.setLayoutManager(new GridLayoutManager(activityContext, 2));
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        ItemDecoration decoration = new ItemDecoration(activityContext, 0, 5.0F, 0.0F);
        decoration.setOnlyOffsets(true);
        refreshView.setItemDecoration(decoration);
        adapter = new LiveDefaultAdapter(activityContext);
        adapter.setListener(new ItemClickListener<LiveBean>() {
            @Override
            public void onItemClick(LiveBean bean, int position) {
                // Rooms opened here are tagged with the source "liveExplore" and their list
                // position.
                onLiveClick(bean, "liveExplore", position);
            }
        });
        // Without the extra, the title is left unset and nothing is loaded, so the grid stays
        // empty.
        if(bean != null) {
            setTitle(bean.getName());
            presenter.loadExploreLives(bean.getCode());
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    public void onLiveClick(LiveBean liveBean, String watchNumSource, int position) {
        // Created on the first room tap and reused afterwards.
        if (clickPresenter == null) {
            clickPresenter = new AudienceEntryPresenter(activityContext);
        }
        clickPresenter.enterRoomWithPassword(liveBean, watchNumSource, position);
    }

    @Override
    public CommonRefreshView getRefreshView() {
        return refreshView;
    }

    @Override
    public RefreshAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only if a room was tapped during this activity's life, after super.onDestroy has
        // run.
        if (clickPresenter != null) {
            clickPresenter.reportRoomCharge();
        }
    }
}
