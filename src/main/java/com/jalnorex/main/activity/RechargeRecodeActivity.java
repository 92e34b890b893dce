/*
 * Lists the user's charge records in a paginated refresh view reachable through the
 * "/main/RechargeRecodeActivity" route. The view calls loadData with its paging value, which
 * forwards to MainApi.getChargeRecord, and processData turns each response into beans for a lazily
 * created adapter. A refresh runs on every resume, including the first one after afterInit. The
 * pending "getChargeRecord" request is cancelled before the base onDestroy runs.
 */
package com.jalnorex.main.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.live.bean.HistoryUserBean;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ChargeRecordAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.ChargeRecodeBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/RechargeRecodeActivity")
public class RechargeRecodeActivity extends AbsActivity implements ItemClickListener<HistoryUserBean> {

    private CommonRefreshView refreshView;
    private ChargeRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_recode;
    }

    @Override
    protected void afterInit() {
        refreshView = findViewById(R.id.refreshView);
        // The default no-data layout replaces the list when there are no records.
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ChargeRecodeBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                MainApi.getChargeRecord(p, callback);
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<ChargeRecodeBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public List<ChargeRecodeBean> processData(String[] info) {
                // Only info[0] is read, and it is expected to be a JSON array such as
                // "[{...},{...}]", which gives two beans. Null or empty info, or a parse error,
                // returns an empty list so the view can show its empty state.
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        return JSON.parseArray(info[0], ChargeRecodeBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("RechargeRecodeA:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public void onRefreshSuccess(List<ChargeRecodeBean> list, int listCount) {

            }

            @Override
            public RefreshAdapter<ChargeRecodeBean> getAdapter() {
                // The adapter is created on first request and reused by every later refresh and
                // page load.
                if (adapter == null) {
                    adapter = new ChargeRecordAdapter(activityContext);
                }
                return adapter;
            }
        });
    }


    @Override
    public void onItemClick(HistoryUserBean bean, int position) {
        // Opens the user home for the bean's live id.
        RouteNavigator.openUserHome(activityContext, bean.getLiveid());
    }

    @Override
    protected void onDestroy() {
        MainApi.cancelRequest("getChargeRecord");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the records each time the screen becomes visible, so the list is up to date
        // after returning from another screen.
        refreshView.refresh();
    }

}
