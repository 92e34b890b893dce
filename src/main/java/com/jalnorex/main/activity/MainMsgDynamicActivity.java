/*
 * Lists interactive message entries in a paged CommonRefreshView and reloads from the first page
 * each time the screen resumes. Pages come from getNewComments, and each info element is parsed as
 * one DynamicBean. Tapping an entry fetches that entry's dynamic detail and, once it parses, opens
 * ActiveDetailActivity with it. Requests under both tags are cancelled before the base class
 * teardown in onDestroy.
 */
package com.jalnorex.main.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.MsgDynamicAdapter;
import com.jalnorex.main.bean.DynamicBean;
import com.jalnorex.main.api.MainApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 互动消息
 */
@Route(path = "/main/MainMsgDynamicActivity")
public class MainMsgDynamicActivity extends AbsActivity implements ItemClickListener<DynamicBean> {

    private CommonRefreshView refreshView;
    private MsgDynamicAdapter adapter;


    @Override
    protected int getLayoutId() {
        // Uses the layout activity_live_class, which must contain the refreshView and btn_back ids
        // looked up below.
        return R.layout.activity_live_class;
    }

    @Override
    protected void afterInit() {
        setTitle(getString(R.string.interactive_message));

        refreshView = findViewById(R.id.refreshView);
        // Shows layout_no_data_default when the list has no data.
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<DynamicBean>() {
            @Override
            public void loadPage(int p, HttpCallback callBack) {
                MainApi.getNewComments(p, callBack);
            }

            @Override
            public List<DynamicBean> parseData(String[] info) {
                if (info != null && info.length > 0) {
                    try {
                        // Arrays.toString joins the elements as "[e1, e2]", so when each info
                        // element is one JSON object the result parses as a JSON array. Example:
                        // two elements {..} and {..} give "[{..}, {..}]".
                        return JSON.parseArray(Arrays.toString(info), DynamicBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("MainMsgDynamicA:", e);
                    }
                }

                // Returns an empty list on null or empty info or on a parse error.
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<DynamicBean> getAdapter() {
                if (adapter == null) {
                    adapter = new MsgDynamicAdapter(activityContext);
                    // The activity is registered as the item listener, so taps reach onItemClick.
                    adapter.setListener(MainMsgDynamicActivity.this);
                }
                return adapter;
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onDataSet(List<DynamicBean> list, int i) {

            }

            @Override
            public void onDataAdded(List<DynamicBean> list, int i) {

            }

            @Override
            public void onLoadFinished() {

            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onItemClick(DynamicBean bean, int position) {
        MainApi.getDynamicDetail(bean.getDynamicid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0 && info[0] != null) {
                        try {
                            ActiveBean activeBean = JSON.parseObject(info[0], ActiveBean.class);
                            if (activeBean != null) {
                                ActiveDetailActivity.start(activityContext, activeBean);
                            }
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("MainMsgDynamicA:", e);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the list and detail requests by tag before super.onDestroy runs.
        MainApi.cancelRequest("getNewComments");
        MainApi.cancelRequest("getDynamicDetail");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh runs in onResume rather than afterInit, so the first load and every return to
        // the screen reload from page one.
        refreshView.refresh();
    }
}
