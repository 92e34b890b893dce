/*
 * Shows pending link-mic requests in a vertical list and switches to an empty view when none
 * remain. Other code adds and removes requests through addApplyData and removeApplyData, and an
 * accept tap on a row is handed to the hosting LiveAnchorActivity.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.adapter.LiveLinkRequestMicAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveApplyDataBean;

public class LinkRequestListView extends BaseView
        implements LiveLinkRequestMicAdapter.OnAcceptClickListener {
    protected RecyclerView recyclerView;
    private View emptyView;
    private LiveLinkRequestMicAdapter adapter;

    public LinkRequestListView(Context context,
                               ViewGroup parentView,
                               int liveId,
                               String liveRoomId,
                               String userId) {
        // The three values are passed on as varargs, and parseArgs casts them back in this same
        // order, so the two must change together.
        super(context, parentView, liveId, liveRoomId, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_apply_mic;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.refreshView);
        emptyView = findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter is built once; a repeated initView attaches the existing one and keeps its
        // requests.
        if (adapter == null) {
            adapter = new LiveLinkRequestMicAdapter(mContext);
            adapter.setListener(this);
        }
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void parseArgs(Object... args) {
        super.parseArgs(args);
        int liveId = (int) args[0];
        String liveRoomId = (String) args[1];
        String userId = (String) args[2];
    }

    /**
     * Requires initView to have run. After adding, the list shows if the adapter has any item;
     * otherwise the empty view shows.
     */
    public void addApplyData(LiveApplyDataBean dataBean) {
        adapter.addApply(dataBean);
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same visibility rule as addApplyData, so removing the last item brings back the
     * empty view.
     */
    public void removeApplyData(LiveApplyDataBean item) {
        adapter.removeApply(item);
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAcceptClick(LiveApplyDataBean data) {
        // mContext must be a LiveAnchorActivity, or the cast throws ClassCastException.
        LiveAnchorActivity liveActivity = (LiveAnchorActivity) mContext;
        liveActivity.acceptLinkMic(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveHttpApi.cancel("liveConsumeList");
        CommonHttpUtil.cancel("setAttention");
    }
}
