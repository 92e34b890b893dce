/*
 * Shows the follow list of the user given at construction in a refreshable vertical list. The data
 * helper requests pages with that user id, parses each response into contacts and feeds a single
 * reused adapter. After the helper is set, the empty layout's text is replaced once with the
 * follow tip, so that tip shows whenever the list is empty. Entering the page refreshes the list,
 * tapping a row opens the home page of the row's touid, and onDestroy cancels the pending follow
 * request by tag.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ContactsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 关注列表
 */
public class FollowContactsView extends KeyboardAwarePresenter implements View.OnClickListener, ItemClickListener<ContactsBean> {

    private CommonRefreshView refreshView;
    private EditText searchInput;
    private ContactsAdapter contactsAdapter;
    /**
     * Whose follow list is requested; passed unchanged with every page request.
     */
    private String userId;

    public FollowContactsView(Context context, ViewGroup parentView, String userId) {
        super(context, parentView);
        this.userId = userId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_contacts_friend;
    }

    @Override
    public void initView() {
        // The input is looked up here only so onClick can clear it; no text listener is attached,
        // so typing does not filter this list.
        searchInput = findViewById(R.id.edit);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_contacts);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContactsBean>() {

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public RefreshAdapter<ContactsBean> getAdapter() {
                // Built on the first call and reused for every later refresh.
                if (contactsAdapter == null) {
                    contactsAdapter = new ContactsAdapter(context);
                    contactsAdapter.setListener(FollowContactsView.this);
                }
                return contactsAdapter;
            }

            @Override
            public void onRefreshSuccess(List<ContactsBean> list, int count) {

            }

            @Override
            public void onLoadMoreSuccess(List<ContactsBean> list, int count) {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page index from the refresh view; userId and the fixed 3 go to the
                // request unchanged.
                CommonHttpUtil.getFollowContacts(userId, p, 3, callback);
            }

            @Override
            public List<ContactsBean> processData(String[] obj) {
                List<ContactsBean> list = new ArrayList<>();
                // A null or empty response yields the empty list rather than null.
                if (obj != null && obj.length > 0) {
                    try {
                        DebugLog.logError("ContactsFollowViewHolder", "Follow数据:" + JSON.toJSONString(obj));
                        // Each array element is one JSON object; Arrays.toString joins them as
                        // "[a, b]", giving a JSON array text to parse into ContactsBean items.
                        list = JSON.parseArray(Arrays.toString(obj), ContactsBean.class);
                    } catch (JSONException e) {
                        // On a parse error the error is logged and the page yields the empty list
                        // created above.
                        JsonLogger.logJsonError("ContactsFollowVH:", e);
                    }
                }
                return list;
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        ((TextView) refreshView.getmEmptyLayout().findViewById(R.id.tv_empty))
                .setText(context.getString(com.jalnorex.main.R.string.no_contacts_attention_tip));
    }

    @Override
    public void onEnter() {
        // Reloads the list each time the page is entered; does nothing if initView has not yet
        // run.
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onItemClick(ContactsBean bean, int position) {
        // Uses getTouid, where ContactsSearchView uses getUid; inside a live room the anchor's uid
        // is passed as well.
        if (context instanceof LiveActivity) {
            RouteNavigator.openUserHomeFromLiveRoom(context, bean.getTouid(), true, ((LiveActivity) context).getAnchorUid());
        } else {
            RouteNavigator.openUserHome(context, bean.getTouid());
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing the input does not change what loadData requests, so the refresh reloads the
        // same follow list.
        if (searchInput != null) {
            searchInput.setText("");
        }
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the follow-list request if it is still pending.
        CommonHttpUtil.cancel("GetFollowList");
    }
}
