/*
 * Shows one day's live-broadcast statistics (diamonds, time, audience, fans) and a per-item list,
 * loaded from MainApi.getLiveDataDetail for the selected date and the holder's position. initView
 * lays out the rows for the position and calls setDate with the start of today; setDate triggers
 * refresh when the date changes. refresh fills the views from the JSON response. Two fields tie
 * the request state together: the requesting flag stops overlapping calls, and selectedDate lets
 * late responses for an older date be dropped.
 */
package com.jalnorex.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.LiveDailyAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.LiveDaily;
import com.jalnorex.main.bean.LiveDailyItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 每日直播数据统计
 */
public class LiveDataDailyView extends SelectableHolder {

    private LinearLayout llDate;
    private TextView tvDate;
    private ImageView ivHelp;
    private TextView tvDiamond;
    private TextView tvTime;
    private TextView tvAudience;
    private TextView tvFans;
    private RelativeLayout rlNoData;
    private LinearLayout llRecycler;
    private RecyclerView rvRecycler;

    private LinearLayout llEffectiveTime;
    private View vEffectiveTime;
    private LinearLayout llLiveTypeTime;
    private TextView tvVideoTime;
    private TextView tvGameTime;

    /**
     * Start-of-day timestamp in milliseconds; 0 until initView calls setDate, so the first setDate
     * with a positive date always differs and triggers a load.
     */
    private long selectedDate;

    private boolean requesting;
    /**
     * Anchor manual link from the last response that carried one; an empty value in a later
     * response keeps the earlier link.
     */
    private String manualUrl;

    public LiveDataDailyView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    public void setDate(long date) {
        // The label is always formatted in GMT+07, whatever the device zone. For example, 00:00 on
        // 5 March in GMT+07 is 17:00 on 4 March in UTC, yet it still shows as 05/03/yyyy. A date
        // of 0 or less clears the label but is still stored and requested below.
        if (date > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+07"));
            tvDate.setText(sdf.format(new Date(date)));
        } else {
            tvDate.setText("");
        }
        // Setting the same date again does nothing. A new date clears requesting first, so refresh
        // can start even while a request for the old date is still pending; that old response is
        // then ignored by its date check.
        if (date != selectedDate) {
            selectedDate = date;
            requesting = false;
            refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_broadcast_live_data_daily;
    }

    @Override
    public void initView() {
        llDate = findViewById(R.id.ll_date);
        tvDate = findViewById(R.id.tv_date);
        ivHelp = findViewById(R.id.iv_help);
        tvDiamond = findViewById(R.id.tv_diamond);
        tvTime = findViewById(R.id.tv_time);
        tvAudience = findViewById(R.id.tv_audience);
        tvFans = findViewById(R.id.tv_fans);
        rlNoData = findViewById(R.id.rl_no_data);
        llRecycler = findViewById(R.id.ll_recycler);
        rvRecycler = findViewById(R.id.rv_recycler);

        llEffectiveTime = findViewById(R.id.ll_effective_time);
        vEffectiveTime = findViewById(R.id.v_effective_time);

        llLiveTypeTime = findViewById(R.id.ll_live_type_time);
        tvVideoTime = findViewById(R.id.tv_video_time);
        tvGameTime = findViewById(R.id.tv_game_time);
        // Position 0 shows the video/game time split and hides the effective-time row; any other
        // position does the reverse. The position must already be set here, because it is also
        // sent with the request.
        if (getPosition() == 0) {
            llEffectiveTime.setVisibility(View.GONE);
            vEffectiveTime.setVisibility(View.GONE);
            llLiveTypeTime.setVisibility(View.VISIBLE);
        } else {
            llEffectiveTime.setVisibility(View.VISIBLE);
            vEffectiveTime.setVisibility(View.VISIBLE);
            llLiveTypeTime.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRecycler.setLayoutManager(layoutManager);

        llDate.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        findViewById(R.id.tv_manual).setOnClickListener(this);

        if (getPosition() == 2) {
            // 不显示pk提示
            findViewById(R.id.ll_pk_tip).setVisibility(View.GONE);
        }
        // This is what starts the first load: selectedDate is still 0, so setDate stores today and
        // calls refresh.
        long today = DateUtil.startOfToday();
        setDate(today);
    }

    @Override
    protected void bindData(Object... data) {
        super.bindData(data);

        // data[0] must be an Integer; an empty array or another type throws here.
        setPosition((Integer) data[0]);
    }

    @Override
    public void show() {
        super.show();
        // Cancels pending calls by their tag name "getLiveDataDetail" whenever this view is shown.
        MainApi.cancelRequest("getLiveDataDetail");
    }

    @Override
    public void refresh() {
        if (requesting) {
            return;
        }
        // This flag is cleared by any response for the current date, or by setDate picking a new
        // date.
        requesting = true;
        // Captures the date this call is for, so both callbacks can compare it with selectedDate
        // when the response arrives.
        final long requestDate = selectedDate;
        MainApi.getLiveDataDetail(selectedDate, 1, getPosition(), new HttpCallback() {

            @Override
            public void onError() {
                super.onError();
                // Only an error for the date still selected clears the flag. A stale error must
                // not unblock a newer request that is still in flight.
                if (requestDate == selectedDate) {
                    requesting = false;
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Drops responses for a date that is no longer selected, so a slow reply cannot
                // overwrite newer data.
                if (requestDate != selectedDate) {
                    return;
                }
                requesting = false;
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        DebugLog.log("live data:" + info[0]);
                        JSONObject jsonObject = JSON.parseObject(info[0]);
                        if (jsonObject.containsKey("statistics")) {
                            String statistics = jsonObject.getString("statistics");
                            if (!TextUtils.isEmpty(statistics)) {
                                LiveDaily statisticsObject = JSON.parseObject(statistics, LiveDaily.class);
                                // The four counters are reset to "0" before filling, so a field
                                // missing from this response shows 0 rather than the previous
                                // date's value. The video and game times are not reset.
                                tvDiamond.setText("0");
                                tvTime.setText("0");
                                tvAudience.setText("0");
                                tvFans.setText("0");

                                if (statisticsObject != null) {
                                    if (!TextUtils.isEmpty(statisticsObject.getTotalVotes())) {
                                        tvDiamond.setText(statisticsObject.getTotalVotes());
                                    }
                                    if (!TextUtils.isEmpty(statisticsObject.getTotalTimes())) {
                                        tvTime.setText(statisticsObject.getTotalTimes());
                                    }

                                    // The video time reuses getTotalTimes, the same value shown in
                                    // tvTime.
                                    if (!TextUtils.isEmpty(statisticsObject.getTotalTimes())) {
                                        tvVideoTime.setText(statisticsObject.getTotalTimes());
                                    }
                                    if (!TextUtils.isEmpty(statisticsObject.getTotalGameTimes())) {
                                        tvGameTime.setText(statisticsObject.getTotalGameTimes());
                                    }

                                    if (!TextUtils.isEmpty(statisticsObject.getWatchNum())) {
                                        tvAudience.setText(statisticsObject.getWatchNum());
                                    }
                                    if (!TextUtils.isEmpty(statisticsObject.getFans())) {
                                        tvFans.setText(statisticsObject.getFans());
                                    }
                                    if (!TextUtils.isEmpty(statisticsObject.getAnchorManual())) {
                                        manualUrl = statisticsObject.getAnchorManual();
                                    }
                                }
                            }
                        }

                        if (jsonObject.containsKey("list")) {
                            String list = jsonObject.getString("list");
                            if (!TextUtils.isEmpty(list)) {
                                List<LiveDailyItem> liveDailyItems = JSON.parseArray(list, LiveDailyItem.class);
                                // A non-empty list gets a fresh adapter and hides the no-data
                                // panel. The return then skips the fallback below.
                                if (liveDailyItems != null && !liveDailyItems.isEmpty()) {
                                    LiveDailyAdapter adapter = new LiveDailyAdapter(context, liveDailyItems);
                                    rvRecycler.setAdapter(adapter);

                                    rlNoData.setVisibility(View.GONE);
                                    llRecycler.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        }

                        // Reached when "list" is absent, empty or parses to no items; the
                        // statistics above may still have been filled.
                        rlNoData.setVisibility(View.VISIBLE);
                        llRecycler.setVisibility(View.GONE);
                    } catch (Exception e) {
                        DebugLog.log("live data:" + e.getMessage());
                    }
                } else {
                    requesting = false;
                    // For a non-zero code or an empty info array, the server message is toasted
                    // only when present.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The date row and the help icon call notifySelected and notifyDeselected respectively.
        if (i == R.id.ll_date) {
            notifySelected();
        } else if (i == R.id.iv_help) {
            notifyDeselected();
        } else if (i == R.id.tv_manual) {
            // Without a manual link from a response, a "function not open" toast is shown instead
            // of opening the web view.
            if (!TextUtils.isEmpty(manualUrl)) {
                WebViewActivity.startWebView(context, manualUrl);
            } else {
                ToastUtils.showToastFromRes(R.string.function_not_open);
            }
        }
    }

    @Override
    protected int getViewType() {
        // Always returns 0.
        return 0;
    }

}
