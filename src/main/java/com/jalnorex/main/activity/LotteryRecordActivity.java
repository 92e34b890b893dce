/*
 * Shows the user's plain lottery history as a paged list. A CommonRefreshView gets a data helper
 * that loads each page with getLotteryRecord, turns the list array in the first info element into
 * LotteryRecordBean items, and supplies one adapter without diamond mode. The refresh call at the
 * end of afterInit loads the first page, and leaving the screen cancels the request tagged
 * getLotteryRecord.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.LotteryRecordAdapter;
import com.jalnorex.main.bean.LotteryRecordBean;
import com.jalnorex.main.api.MainApi;

import java.util.ArrayList;
import java.util.List;

public class LotteryRecordActivity extends AbsActivity {

    private CommonRefreshView refreshView;
    private ImageView backBtn;
    private LotteryRecordAdapter adapter;

    /**
     * Starts this screen from the given context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LotteryRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_record;
    }

    @Override
    protected void afterInit() {
        refreshView = findViewById(R.id.lottery_record_rv);
        backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshView.setLayoutManager(new LinearLayoutManager(activityContext));
        // The empty callbacks below leave refresh, data and load events to the view's own
        // handling.
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LotteryRecordBean>() {
            @Override
            public void loadPage(int p, HttpCallback callBack) {
                MainApi.getLotteryRecord(p, callBack);
            }

            @Override
            public List<LotteryRecordBean> parseData(String[] info) {
                if (info != null && info.length > 0) {
                    try {
                        JSONObject object = JSON.parseObject(info[0]);
                        return JSON.parseArray(object.getString("list"), LotteryRecordBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LotteryRecord:", e);
                    }
                }

                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<LotteryRecordBean> getAdapter() {
                // Created once and reused for every page; unlike the diamond record screen,
                // setDiamond is never called.
                if (adapter == null) {
                    adapter = new LotteryRecordAdapter(activityContext);
                }
                return adapter;
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onDataSet(List<LotteryRecordBean> list, int i) {

            }

            @Override
            public void onDataAdded(List<LotteryRecordBean> list, int i) {

            }

            @Override
            public void onLoadFinished() {

            }
        });

        // Called after setDataHelper, so the first load has a helper to use.
        refreshView.refresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApi.cancelRequest("getLotteryRecord");
    }

}
