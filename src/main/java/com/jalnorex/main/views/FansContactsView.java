/*
 * Paged list of a user's fans. CommonRefreshView drives paging through the DataHelper: requestPage
 * fetches page p for uid, parseList turns the JSON string array into beans, and getAdapter creates
 * the adapter once. Loading starts in onEnter, not in initView. Tapping an item opens that user's
 * home page, with a live-room variant when the host is LiveActivity.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ContactsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FansContactsView extends KeyboardAwarePresenter implements ItemClickListener<ContactsBean> {

    private CommonRefreshView refreshView;
    private ContactsAdapter adapter;
    private View topLayout;
    /**
     * Set once in the constructor and sent with every page request.
     */
    private String uid;

    public FansContactsView(Context context, ViewGroup parentView, String uid) {
        super(context, parentView);
        this.uid = uid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_contacts_friend;
    }

    @Override
    public void initView() {
        topLayout = findViewById(R.id.ll_top);
        // The top bar of this shared layout is hidden in this view.
        topLayout.setVisibility(View.GONE);
        refreshView = findViewById(R.id.refreshView);
        // The empty layout is set first; after the helper is set, its tv_empty text is replaced
        // with the fan-specific tip.
        refreshView.setEmptyLayoutId(R.layout.view_no_contacts);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContactsBean>() {
            // These paging hooks do nothing here.
            @Override
            public void onRefreshDone() {
            }

            @Override
            public void onLoadEmpty() {

            }

            @Override
            public void onDataLoaded(List<ContactsBean> list, int p) {

            }

            @Override
            public void onDataAppended(List<ContactsBean> list, int p) {

            }

            @Override
            public void requestPage(int p, HttpCallback callback) {
                // The page number p comes from the refresh view; uid picks whose fans are fetched.
                CommonHttpUtil.getFanContacts(uid, p, callback);
            }

            @Override
            public List<ContactsBean> parseList(String[] ins) {
                if (ins != null && ins.length > 0) {
                    try {
                        // Arrays.toString joins the elements as "[a, b]", so each element must be
                        // a JSON object string. For example {"x":1} and {"x":2} become a
                        // two-element JSON array.
                        return JSON.parseArray(Arrays.toString(ins), ContactsBean.class);
                    } catch (JSONException e) {
                        // Malformed JSON is logged and falls through to an empty list, the same
                        // result as null or empty input.
                        JsonLogger.logJsonError("ContactsFansVH:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<ContactsBean> getAdapter() {
                // The adapter is created once and reused on later calls; this view is its click
                // listener.
                if (adapter == null) {
                    adapter = new ContactsAdapter(mContext);
                    adapter.setListener(FansContactsView.this);
                }
                return adapter;
            }
        });
        ((TextView) refreshView.getmEmptyLayout().findViewById(R.id.tv_empty)).setText(mContext.getString(R.string.no_fans_tip));
    }

    @Override
    public void onEnter() {
        if (refreshView != null) {
            // Loading is skipped if initView has not run yet.
            refreshView.initData();
        }
    }


    @Override
    public void onItemClick(ContactsBean bean, int position) {
        if (mContext instanceof LiveActivity) {
            // Inside a live room, the anchor's uid from LiveActivity is passed along with the
            // tapped user's uid.
            RouteNavigator.openUserHomeFromLiveRoom(mContext, bean.getUid(), true, ((LiveActivity) mContext).getAnchorUid());
        } else {
            RouteNavigator.openUserHome(mContext, bean.getUid());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the "GetFanList" request tag after the base teardown.
        CommonHttpUtil.cancel("GetFanList");
    }


}
