/*
 * Shows a paged list of expense records for one month. afterInit wires a CommonRefreshView whose
 * requestPage sends the page number and selectedDate to getExpensesRecord, and whose parseData
 * reads the "list" array from the first response string. Tapping the date row opens a year-month
 * picker. The picked month replaces selectedDate, updates the month label and reloads from the
 * first page. onDataLoaded shows or hides a "no data" text.
 */
package com.jalnorex.main.activity;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ConsumeRecordAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.ConsumeItem;

import java.util.Date;
import java.util.List;

public class ConsumeRecordActivity extends AbsActivity implements View.OnClickListener {
    private TextView monthText;
    private LinearLayout dateLayout;
    private TextView noDataText;
    private CommonRefreshView refreshView;
    /**
     * Month sent with every page request, in the picker's string form.
     */
    private String selectedDate;
    /**
     * Month at screen open, used only to decide whether the label shows default text or the picked
     * month.
     */
    private String initialDate;

    private void refreshData() {
        refreshView.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void afterInit() {
        monthText = findViewById(R.id.tv_month);
        TextView moneyValue = findViewById(R.id.tv_money);
        dateLayout = findViewById(R.id.ll_date);
        noDataText = findViewById(R.id.tv_no_data);
        refreshView = findViewById(R.id.refresh_consume);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ConsumeItem>() {
            @Override
            public void onRefreshStart() {

            }

            @Override
            public void requestPage(int p, HttpCallback callback) {
                // selectedDate is read at request time, so a month change takes effect on the next
                // refresh.
                MainApi.getExpensesRecord(p, selectedDate, callback);
            }

            @Override
            public List<ConsumeItem> parseData(String[] info) {
                DebugLog.log("收支记录数据,请求结果:" + (info == null ? "null" : JSON.toJSONString(info)));
                if (info != null && info.length > 0 && info[0] != null) {
                    DebugLog.log("收支记录数据:" + info[0]);
                    try {
                        JSONObject object = JSON.parseObject(info[0]);
                        if (object.containsKey("list")) {
                            return JSON.parseArray(object.getString("list"), ConsumeItem.class);
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("GetExpensesRecord--->", e);
                    }
                }
                return null;
            }

            @Override
            public void onPageLoaded(List<ConsumeItem> datas, int part) {

            }

            @Override
            public void onRefreshEnd() {

            }

            @Override
            public void onDataLoaded(List<ConsumeItem> data, int count) {
                // Both null and empty results show the "no data" text.
                if (data != null && !data.isEmpty()) {
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public RefreshAdapter<ConsumeItem> getAdapter() {
                // A new adapter is built each time this is called.
                return new ConsumeRecordAdapter(ConsumeRecordActivity.this);
            }
        });

        dateLayout.setOnClickListener(this);

        // Both months start as the current one, formatted as a four-digit year, a dash and a
        // two-digit month.
        initialDate = selectedDate = DateFormat.format("yyyy-MM", new Date()).toString();


        // The first load comes after selectedDate is set, because requestPage reads it.
        refreshData();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_date) {
            DialogUtils.showYearMonthPickerWithCallback(this, new DialogUtils.DateStringListener() {
                @Override
                public void onDateStringSelected(String s) {
                    selectedDate = s;
                    DebugLog.log("收支记录,选择日期:" + initialDate + "--" + selectedDate);
                    //月份与初始日期相同时显示默认文字,否则显示所选月份
                    if (initialDate.equals(selectedDate)) {
                        monthText.setText(R.string.consume_month);
                    } else {
                        monthText.setText(selectedDate);
                    }
                    refreshData();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The pending request is cancelled before teardown so its callback does not touch
        // destroyed views.
        MainApi.cancelRequest("getExpensesRecord");
        super.onDestroy();
    }
}
