/*
 * Shows one month of live-broadcast statistics (diamonds, days, hours, gift senders) in a
 * selectable holder and fetches them from MainApi.getLiveDataDetail. setMonth relabels the date
 * and, when the month changes, starts refresh. refresh fills the text views from the "statistics"
 * object in the reply. The monthMillis and loading fields are shared by setMonth and the request
 * callback, so a reply for a month no longer shown is dropped. The holder position picks which day
 * fields are shown and filled: position 0 also gets a video/game day breakdown.
 */
package com.jalnorex.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.LiveDaily;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BroadcastMonthView extends SelectableHolder {

    private LinearLayout dateLayout;
    private TextView dateText;
    private ImageView helpIcon;
    private TextView diamondText, dayText, hourText, giftText;
    /**
     * Start of the shown month in epoch milliseconds; it starts at 0, so the first setMonth with
     * any nonzero value differs from it and triggers a load.
     */
    private long monthMillis;
    /**
     * True while a request for the current month is pending; setMonth clears it on a month change
     * so the new month can load at once.
     */
    private boolean loading;
    private LinearLayout liveTypeDayLayout;
    private TextView videoDayText;
    private TextView gameDayText;

    public BroadcastMonthView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_broadcast_live_data_month;
    }

    @Override
    public void initViews() {
        dateLayout = (LinearLayout) findView(R.id.ll_date);
        dateText = (TextView) findView(R.id.tv_date);
        helpIcon = (ImageView) findView(R.id.iv_help);
        diamondText = (TextView) findView(R.id.tv_diamond);
        dayText = (TextView) findView(R.id.tv_day);
        hourText = (TextView) findView(R.id.tv_hour);
        giftText = (TextView) findView(R.id.tv_gift);
        liveTypeDayLayout = (LinearLayout) findView(R.id.ll_live_type_day);
        videoDayText = (TextView) findView(R.id.tv_video_day);
        gameDayText = (TextView) findView(R.id.tv_game_day);
        // Only position 0 shows the video/game day row, which matches the position 0 branch in the
        // success callback that fills those two fields.
        if (getPosition() == 0) {
            liveTypeDayLayout.setVisibility(View.VISIBLE);
        } else {
            liveTypeDayLayout.setVisibility(View.GONE);
        }
        dateLayout.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        // Labels the view with the current month and loads it, because monthMillis is still 0 at
        // this point.
        setMonth(DateUtil.startOfToday());
    }

    @Override
    protected void bindData(Object... args) {
        super.bindData(args);
        // args[0] must be an Integer; the cast and unboxing throw if it is null or another type.
        setPosition((Integer) args[0]);
    }

    @Override
    public void refresh() {
        // Skips the call while a request is pending. Responses for the current month clear
        // loading, and responses for a month no longer shown are ignored.
        if (loading) {
            return;
        }
        DebugLog.logError("BroadcastLiveDataMonthViewHolder", "loadData = " + monthMillis);
        loading = true;
        // Captured so the callback can tell whether the month it was asked for is still the one on
        // screen.
        final long requestMonth = monthMillis;
        // 请求数据
        MainApi.getLiveDataDetail(monthMillis, 2, getPosition(), new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                loading = false;
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // For example, a user switches from month A to month B before A's reply arrives:
                // A's reply hits this check and is dropped, and it leaves loading untouched
                // because that flag now belongs to B's request.
                if (requestMonth != BroadcastMonthView.this.monthMillis) {
                    return;
                }
                loading = false;
                // Parses only on code 0 with a non-null first info string; any other reply goes to
                // the else branch, which shows the server message.
                if (code == 0 && null != info && info.length > 0 && info[0] != null) {
                    try {
                        DebugLog.log("live data:" + info[0]);
                        JSONObject object = JSON.parseObject(info[0]);
                        if (object.containsKey("statistics")) {
                            String statistics = object.getString("statistics");
                            if (!TextUtils.isEmpty(statistics)) {
                                LiveDaily liveDaily = JSON.parseObject(statistics, LiveDaily.class);
                                // Resets the four main figures to "0" so that a field missing from
                                // this month's data does not keep the previous month's number; the
                                // video and game day fields are not reset here.
                                diamondText.setText("0");
                                dayText.setText("0");
                                hourText.setText("0");
                                giftText.setText("0");
                                if (liveDaily != null) {
                                    if (!TextUtils.isEmpty(liveDaily.getTotalVotes())) {
                                        diamondText.setText(liveDaily.getTotalVotes());
                                    }
                                    // Position 0 puts total days in the main day field and real
                                    // video/game days in the breakdown row; other positions put
                                    // real days in the main field.
                                    if (getPosition() == 0) {
                                        if (!TextUtils.isEmpty(liveDaily.getTotalDays())) {
                                            dayText.setText(liveDaily.getTotalDays());
                                        }
                                        if (!TextUtils.isEmpty(liveDaily.getRealDays())) {
                                            videoDayText.setText(liveDaily.getRealDays());
                                        }
                                        if (!TextUtils.isEmpty(liveDaily.getRealGameDays())) {
                                            gameDayText.setText(liveDaily.getRealGameDays());
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(liveDaily.getRealDays())) {
                                            dayText.setText(liveDaily.getRealDays());
                                        }
                                    }
                                    if (!TextUtils.isEmpty(liveDaily.getTotalTimes())) {
                                        hourText.setText(liveDaily.getTotalTimes());
                                    }
                                    if (!TextUtils.isEmpty(liveDaily.getSendGiftPeople())) {
                                        giftText.setText(liveDaily.getSendGiftPeople());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged: the figures keep whatever they held, and
                        // loading is already cleared.
                        DebugLog.log("live data:" + e.getMessage());
                    }
                } else {
                    loading = false;
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The date row reports the holder as selected and the help icon reports it as deselected,
        // and both go through the SelectableHolder notify methods.
        if (id == R.id.ll_date) {
            notifySelected();
        } else if (id == R.id.iv_help) {
            notifyDeselected();
        }
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    public void setMonth(long monthMillis) {
        // Non-positive values give an empty label; otherwise a time in March, for example, shows
        // as "03/" followed by the four-digit year.
        if (monthMillis > 0) {
            dateText.setText(new SimpleDateFormat("MM/yyyy").format(new Date(monthMillis)));
        } else {
            dateText.setText("");
        }
        // Setting the same month again only relabels the view. A new month clears loading so the
        // request for the previous month cannot block this one.
        if (monthMillis != this.monthMillis) {
            this.monthMillis = monthMillis;
            loading = false;
            refresh();
        }
    }

    @Override
    protected int getViewType() {
        // Fixed view type 1 for this holder.
        return 1;
    }
}
