/*
 * Lists explore areas in a refreshable vertical list, and tapping an area opens
 * ExploreLiveActivity for that area. afterInit creates the presenter and attaches this view, sets
 * up the list and click handler, and then asks the presenter to load. getRefreshView and
 * getAdapter expose the list and its adapter through the contract.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.base.BaseMvpActivity;
import com.jalnorex.common.base.BasePresenter2;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ExploreAreaAdapter;
import com.jalnorex.main.bean.ExploreAreaBean;
import com.jalnorex.main.contract.ExploreAreaContract;
import com.jalnorex.main.presenter.ExploreAreaPresenter;

public class ExploreAreaActivity extends BaseMvpActivity implements ExploreAreaContract {

    private CommonRefreshView refreshView;
    private ExploreAreaPresenter presenter;
    private ExploreAreaAdapter adapter;

    /**
     * Plain launch with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExploreAreaActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_explore_area;
    }

    @Override
    protected void afterInit() {
        presenter = new ExploreAreaPresenter();
        // The view is attached before loadExploreAreas is called at the end of afterInit.
        presenter.setAttachedView(this);
        refreshView = findViewById(R.id.explore_area_rv);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext));
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        ItemDecoration decoration = new ItemDecoration(activityContext, 0, 0.0F, 10.0F);
        decoration.setOnlyOffsets(true);
        refreshView.setItemDecoration(decoration);
        adapter = new ExploreAreaAdapter(activityContext);
        adapter.setListener(new ItemClickListener<ExploreAreaBean>() {
            @Override
            public void onItemClick(ExploreAreaBean bean, int position) {
                // The clicked area is passed as the intent extra that ExploreLiveActivity reads.
                ExploreLiveActivity.start(activityContext, bean);
            }
        });
        presenter.loadExploreAreas();
    }

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public CommonRefreshView getRefreshView() {
        return refreshView;
    }

    @Override
    public RefreshAdapter getAdapter() {
        return adapter;
    }
}
