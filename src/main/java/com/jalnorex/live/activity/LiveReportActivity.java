/*
 * Shows the server's list of report reasons for the user id passed as "toUid" and submits the
 * chosen reason. afterInit fetches the reasons and builds the adapter, and only then registers the
 * keyboard observer, whose offsets lift the list above the keyboard. The adapter calls onReport,
 * which posts the report, and reportCallback closes the screen on success. release cancels both
 * requests and detaches the observer and the listener, and it runs on both back press and destroy.
 */
package com.jalnorex.live.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.LiveReportBean;
import com.jalnorex.common.callback2.PullOffsetListener;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.KeyboardHeightObserver;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveReportAdapter;
import com.jalnorex.live.api.LiveHttpApi;

import java.util.Arrays;
import java.util.List;

public class LiveReportActivity extends AbsActivity implements LiveReportAdapter.OnReportListener,
        PullOffsetListener {

    private RecyclerView recyclerView;
    private LiveReportAdapter adapter;
    private String reportedUid;
    private KeyboardHeightObserver loadingHelper;

    /**
     * Code 0 shows the success tip and leaves the screen; any other code shows the server message
     * and keeps the form open.
     */
    private HttpCallback reportCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                ToastUtils.showToastFromRes(R.string.video_report_tip_4);
                onBackPressed();
            } else {
                ToastUtils.showToast(msg);
            }
        }
    };

    /**
     * Can run twice, from onBackPressed and then onDestroy; the second pass finds the observer and
     * adapter already null and only repeats the cancels.
     */
    private void release() {
        LiveHttpApi.cancel("getLiveReportList");
        LiveHttpApi.cancel("setReport");
        if (loadingHelper != null) {
            loadingHelper.unregister();
        }
        loadingHelper = null;
        if (adapter != null) {
            adapter.setReportListener(null);
        }
        adapter = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_report;
    }

    /**
     * Moves the list up by the keyboard height; while keyOff is above 0 it also scrolls to the
     * last item.
     */
    @Override
    public void onPullOffset(int oldKeyOff, int keyOff) {
        if (recyclerView != null) {
            recyclerView.setTranslationY(-keyOff);
        }
        if (keyOff > 0) {
            if (adapter != null) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }

    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.report));
        reportedUid = getIntent().getStringExtra("toUid");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        loadingHelper = new KeyboardHeightObserver(activityContext, findViewById(android.R.id.content), this);
        LiveHttpApi.getLiveReportList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        // Arrays.toString joins the object strings into one array text, e.g.
                        // {"{a}","{b}"} becomes "[{a}, {b}]", which fastjson then parses as a
                        // list.
                        List<LiveReportBean> list = JSON.parseArray(Arrays.toString(info), LiveReportBean.class);
                        adapter = new LiveReportAdapter(activityContext, list);
                        adapter.setReportListener(LiveReportActivity.this);
                        if (recyclerView != null) {
                            recyclerView.setAdapter(adapter);
                        }
                        // The observer is registered only after the list exists, so keyboard
                        // offsets do not arrive before an adapter is set.
                        if (loadingHelper != null) {
                            loadingHelper.register();
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveReportA:", e);
                    }
                }
            }
        });
    }

    @Override
    public void onReport(LiveReportBean bean, String text) {
        // An empty target id drops the report without a message; a missing reason shows a tip
        // instead.
        if (TextUtils.isEmpty(reportedUid)) {
            return;
        }
        if (bean == null) {
            ToastUtils.showToastFromRes(R.string.video_report_tip_3);
            return;
        }
        // The report text is the reason name, then a space and the typed text when there is any,
        // e.g. "Spam" and "ads" give "Spam ads".
        String content = bean.getName();
        if(!TextUtils.isEmpty(text)){
            content = content+" "+text;
        }
        LiveHttpApi.setReport(reportedUid, content, reportCallback);
    }

    @Override
    public void onBackPressed() {
        release();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
