/*
 * Base for a coin list page. initView finds the pull-to-refresh layout and the list in the
 * subclass's layout, gives the list a vertical layout and spacing, and sends each swipe to the
 * subclass's onRefresh. The subclass then calls setRefreshing(false) when its data arrives. On
 * destroy, the cancelRequests hook runs before the base teardown.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;

/**
 * 子类 ➜ CoinSilverView（银币）
 */
public abstract class CoinListView extends BaseView implements View.OnClickListener {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    public CoinListView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void initView() {
        // The subclass layout must contain coin_swipe and rv_coin. Subclasses call
        // super.initView() first because they use recyclerView right after.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.coin_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.rv_coin);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        ItemDecoration c = new ItemDecoration(mContext, 0, 5.0F, 10.0F);
        c.setIncludeEdge(true);
        recyclerView.addItemDecoration(c);

        refreshLayout.setColorSchemeResources(R.color.global);
        // The method reference sends every swipe to the subclass's onRefresh implementation.
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    /**
     * 子类初始化请求
     */
    public abstract void onRefresh();

    /**
     * 保存当前用户 ID
     */
    public abstract void bindUser(String uid, boolean stubBooleanParam);

    protected void setRefreshing(boolean value) {
        // The null check lets a request callback call this even if initView never ran.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(value);
        }
    }

    /**
     * The page's tagged requests are cancelled when it is destroyed.
     */
    public void cancelRequests() {
    }

    @Override
    public void onDestroy() {
        // Subclass requests are cancelled first, then the base class is torn down.
        cancelRequests();
        super.onDestroy();
    }
}
