/*
 * Shows one user's fans as a paged list in CommonRefreshView and opens a fan's home page on tap.
 * The refresh view asks the data helper for the adapter, requests each page through requestPage,
 * and turns the response into ContactsBean rows with processData. getLayoutId, getPageTitle,
 * requestPage and getRequestTag are overridden by FollowActivity to reuse the same page for
 * another list, and onDestroy cancels whichever request tag is in use.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ContactsAdapter;
import com.jalnorex.main.api.MainApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 粉丝列表: the fans of the user whose id comes in the "toUid" extra. Tapping a row opens that
 * user's home page.
 */
public class FansActivity extends AbsActivity implements ItemClickListener<ContactsBean> {

    /**
     * Read from the intent in afterInit; protected so that a subclass's requestPage can use it.
     */
    protected String toUid;
    private ContactsAdapter adapter;

    public static void forward(Context context, String toUid) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    protected String getPageTitle() {
        return StringResources.getString(R.string.fans);
    }

    /**
     * One page of the list for toUid.
     */
    protected void requestPage(int p, HttpCallback callback) {
        // p is the page number chosen by CommonRefreshView.
        MainApi.getFansList(toUid, p, callback);
    }

    /**
     * Must match the tag the request in requestPage runs under, so that onDestroy can cancel it.
     */
    protected String getRequestTag() {
        return "getFansList";
    }

    @Override
    protected void afterInit() {
        toUid = getIntent().getStringExtra("toUid");
        setTitle(getPageTitle());
        CommonRefreshView refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_contacts);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContactsBean>() {
            @Override
            public RefreshAdapter<ContactsBean> getAdapter() {
                // The adapter is made once and kept, so later calls to getAdapter return the same
                // adapter.
                if (adapter == null) {
                    adapter = new ContactsAdapter(activityContext);
                    adapter.setListener(FansActivity.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                FansActivity.this.requestPage(p, callback);
            }

            @Override
            public List<ContactsBean> processData(String[] info) {
                if (info != null && info.length > 0) {
                    try {
                        // Each element of info is one JSON object; Arrays.toString wraps them as
                        // "[{...}, {...}]", which parseArray reads as one array. A response that
                        // does not parse is logged and gives an empty page.
                        return JSON.parseArray(Arrays.toString(info), ContactsBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("FansA:", e);
                    }
                }
                // Null or empty info also gives an empty list, never null.
                return new ArrayList<>();
            }
        });
        refreshView.initData();
    }

    @Override
    public void onItemClick(ContactsBean bean, int position) {
        RouteNavigator.openUserHome(activityContext, bean.getUid());
    }

    @Override
    protected void onDestroy() {
        // The tag comes from getRequestTag, so a subclass cancels its own request.
        MainApi.cancelRequest(getRequestTag());
        super.onDestroy();
    }
}
