/*
 * Lists the user's watch history page by page through CommonRefreshView and
 * MainApi.getWatchRecord, flattening day groups into one list of HistoryUserBean in which each
 * day's first entry carries that day. The clear button is shown once a day group arrives; it asks
 * for confirmation in a dialog, then calls MainApi.clearWatchRecord and empties the list on
 * success. Tapping an entry opens that user's home page, and the btn_look button posts
 * ShowHomeLiveEvent and finishes. The list reloads on every onResume.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.dialog.HistoryDeleteDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.live.bean.HistoryDataBean;
import com.jalnorex.live.bean.HistoryUserBean;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.WatchRecordAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.event.ShowHomeLiveEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间用户观看历史
 */

public class LiveLookHistoryActivity extends AbsActivity implements ItemClickListener<HistoryUserBean> {

    private CommonRefreshView refreshView;
    private WatchRecordAdapter adapter;
    private View clearView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveLookHistoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_class;
    }

    @Override
    protected void afterInit() {
        setTitle(getString(R.string.look_record));
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_record_empty);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<HistoryUserBean>() {
            @Override
            public void loadData(int p, HttpCallback c) {
                MainApi.getWatchRecord(p, c);
            }

            @Override
            public List<HistoryUserBean> processData(String[] arr) {
                if (arr == null) return new ArrayList<>();
                if (arr.length > 0) {
                    try {
                        List<HistoryDataBean> historyBeans = JSON.parseArray(Arrays.toString(arr), HistoryDataBean.class);
                        List<HistoryUserBean> historyData = new ArrayList<>();
                        for (int i = 0, size = historyBeans.size(); i < size; i++) {
                            List<HistoryUserBean> records = historyBeans.get(i).getSons();
                            // Days with no records are skipped. Only the first record of a day
                            // gets the day value, e.g. a day with 3 records sets it on record 0
                            // only.
                            if (records.size() > 0) {
                                records.get(0).setDay(historyBeans.get(i).getDay());
                                historyData.addAll(records);
                            }
                        }
                        // Shown when any day group was parsed, even if every group was empty;
                        // nothing here hides it again.
                        if (historyBeans.size() > 0) {
                            clearView.setVisibility(View.VISIBLE);
                        }
                        return historyData;
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveLookHistoryA:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<HistoryUserBean> getAdapter() {
                // Created once and reused across refreshes and later pages.
                if (adapter == null) {
                    adapter = new WatchRecordAdapter(activityContext);
                    adapter.setListener(LiveLookHistoryActivity.this);
                }
                return adapter;
            }

            @Override
            public void onRefreshSuccess(List<HistoryUserBean> b, int p) {

            }

            @Override
            public void onLoadMoreSuccess(List<HistoryUserBean> b, int p) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        clearView = findViewById(R.id.tv_clear);
        clearView.setOnClickListener(v -> onClearClick(v));
        refreshView.findViewById(R.id.btn_look).setOnClickListener(v -> onBackClick(v));
    }

    private void onClearClick(View view) {
        HistoryDeleteDialogFragment dialogFragment = new HistoryDeleteDialogFragment(getString(R.string.delete_record_tip));
        // Clearing starts only after the user confirms in the dialog.
        dialogFragment.setDeleteListener(() -> {
            clearWatchRecord();
        });
        dialogFragment.show(getSupportFragmentManager(), "HistoryDeleteDialogFragment");
    }

    private void onBackClick(View view) {
        // The ShowHomeLiveEvent is posted before the activity finishes.
        EventBus.getDefault().post(new ShowHomeLiveEvent());
        finish();
    }

    @Override
    public void onItemClick(HistoryUserBean bean, int p) {
        RouteNavigator.openUserHome(activityContext, bean.getLiveid());
    }

    private void clearWatchRecord() {
        MainApi.clearWatchRecord(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Runs only on success: the list is emptied locally, the empty view is shown and
                // the clear button is hidden, with no reload.
                adapter.clearData();
                refreshView.showEmpty();
                clearView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests by tag so their callbacks do not reach views of a finished
        // activity.
        MainApi.cancelRequest("getWatchRecord");// 取消网络请求
        MainApi.cancelRequest("SetWatchRecordClear");// 取消网络请求
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, the first one after afterInit included, so returning from a
        // user's home page shows fresh data.
        refreshView.initData();
    }
}
