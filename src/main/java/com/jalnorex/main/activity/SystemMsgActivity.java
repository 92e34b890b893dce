/*
 * Shows the official notice list in a pull-to-refresh view, mixing welcome rows built on the
 * device with report rows from paged requests. afterInit gives the refresh view a DataHelper:
 * loadData records the page, processData turns the raw response into Report rows, and getAdapter
 * creates the adapter once, with the avatar and this activity as click listener. A separate
 * unpaged system message request fills the shared reports list and avatar, and processData puts
 * reports first on page 1. onResume reloads the list each time, and onDestroy cancels pending
 * requests by tag.
 */
package com.jalnorex.main.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.demo.R;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.SystemMsgBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.adapter.SystemMsgAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 系统  官方通知
 */
public class SystemMsgActivity extends AbsActivity implements ItemClickListener<SystemMsgBean.Report> {

    private CommonRefreshView refreshView;

    /**
     * Last page number passed to loadData; processData reads it to decide whether to put the saved
     * welcome rows first.
     */
    private int page;
    private SystemMsgAdapter adapter;

    /**
     * Welcome rows built by loadSystemMsg, kept so that page-1 results from processData can start
     * with them.
     */
    private List<SystemMsgBean.Report> reports = new ArrayList<>();
    /**
     * Avatar URL taken from the first message's data; given to the adapter when it is created, or
     * later by processData.
     */
    private String avatar = "";

    private void loadOfficialMsg() {
        CommonHttpUtil.getOfficialMsg(new JavaHttpCallback() {
            @Override
            public void onSuccess(String msg, String obj) {
                try {
                    JSONObject json = JSON.parseObject(obj);
                } catch (Exception e) {
                    // parse errors are ignored
                }
            }
        });
    }

    /**
     * Fetches the system messages without a page and builds one welcome Report per entry that has
     * data, choosing its text by title.
     */
    private void loadSystemMsg() {
        CommonHttpUtil.getSystemMsg(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only the first info string is read; it must be an object whose "list" field
                // holds the JSON array of messages.
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String infoStr = obj.getString("list");
                        List<SystemMsgBean> bean = JSON.parseArray(infoStr, SystemMsgBean.class);

                        if (bean != null && bean.size() > 0) {
                            // The avatar comes from the first entry only, even when later entries
                            // also carry data.
                            SystemMsgBean.InfoBean data = bean.get(0).getData();
                            if (data != null) {
                                avatar = data.getAvatar();
                            }

                            for (int i = 0; i < bean.size(); i++) {
                                if (bean.get(i).getData() == null) {
                                    continue;
                                }
                                SystemMsgBean.Report systemMsgBean = new SystemMsgBean.Report();

                                // "sys_info" gives the welcome text followed by the stored "line"
                                // preference, or its default when unset; "secretary" gives the
                                // secretary text; any other title leaves the content unset. A null
                                // title makes equals throw here.
                                if (bean.get(i).getTitle().equals("sys_info")) {
                                    String line = PreferenceUtils.getInstance().getStringWithDefault("line", "@demoaccount.");
                                    systemMsgBean.setContent(MessageFormat.format("{0}{1}", getString(R.string.welcome_live), line));
                                } else if (bean.get(i).getTitle().equals("secretary")) {
                                    systemMsgBean.setContent(getString(R.string.welcome_live_secretary));
                                }
                                // Type "-1" marks a row built on the device; onItemClick does
                                // nothing for such rows.
                                systemMsgBean.setType("-1");
                                if (adapter != null) {
                                    // Inserting at index 0 each time reverses the order: for
                                    // entries A then B the adapter shows B above A, while reports
                                    // keeps A, B.
                                    adapter.getData().add(0, systemMsgBean);
                                }
                                reports.add(systemMsgBean);
                            }

                            // One notify after the loop redraws the list once for all inserted
                            // rows.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("getSystemMsg:", e);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_class;
    }

    @Override
    protected void afterInit() {
        setTitle(getString(R.string.official_notice));

        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.activity_empty);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));

        refreshView.setDataHelper(new CommonRefreshView.DataHelper<SystemMsgBean.Report>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // Stored because processData gets only the raw response and must know which page
                // it is handling.
                page = p;
                CommonHttpUtil.getSystemMsg(p, callback);
            }

            @Override
            public List<SystemMsgBean.Report> processData(String[] info) {
                List<SystemMsgBean.Report> list = new ArrayList<>();
                if (info != null && info.length > 0) {
                    try {
                        // Arrays.toString joins the info strings as "[a, b]", which parses as a
                        // JSON array when each element is a JSON object.
                        List<SystemMsgBean> bean = JSON.parseArray(Arrays.toString(info), SystemMsgBean.class);

                        // Also pushes the avatar to an existing adapter, since getAdapter applies
                        // it only when it first creates one.
                        if (bean != null && bean.size() > 0 && bean.get(0).getData() != null) {
                            avatar = bean.get(0).getData().getAvatar();

                            if (adapter != null) {
                                adapter.setAvatarUrl(avatar);
                            }
                        }

                        // Same title-to-text mapping as loadSystemMsg, but the rows are appended
                        // in order to this page's list instead of to reports.
                        for (int i = 0; i < bean.size(); i++) {
                            if (bean.get(i).getData() == null) {
                                continue;
                            }
                            SystemMsgBean.Report systemMsgBean = new SystemMsgBean.Report();

                            if (bean.get(i).getTitle().equals("sys_info")) {
                                String line = PreferenceUtils.getInstance().getStringWithDefault("line", "@demoaccount.");
                                systemMsgBean.setContent(MessageFormat.format("{0}{1}", getString(R.string.welcome_live), line));
                            } else if (bean.get(i).getTitle().equals("secretary")) {
                                systemMsgBean.setContent(getString(R.string.welcome_live_secretary));
                            }
                            systemMsgBean.setType("-1");
                            list.add(systemMsgBean);
                        }

                        // Report rows come only from the first entry's report list and follow the
                        // welcome rows.
                        if (bean.get(0) != null && bean.get(0).getReportList() != null && !bean.get(0).getReportList().isEmpty()) {
                            list.addAll(bean.get(0).getReportList());
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveOpenRemindA:", e);
                    }
                }
                // On page 1 the rows saved in reports by loadSystemMsg go ahead of everything
                // built above.
                if (page == 1 && !reports.isEmpty()) {
                    list.addAll(0, reports);
                }
                return list;
            }

            @Override
            public void onRefreshSuccess(List<SystemMsgBean.Report> list, int i) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public RefreshAdapter<SystemMsgBean.Report> getAdapter() {
                // Created once and reused; it gets the avatar known at that moment, and this
                // activity receives item clicks.
                if (adapter == null) {
                    adapter = new SystemMsgAdapter(activityContext);
                    adapter.setAvatarUrl(avatar);

                    adapter.setListener(SystemMsgActivity.this);
                }
                return adapter;
            }

            @Override
            public void onLoadMoreSuccess(List<SystemMsgBean.Report> list, int i) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });

        // These requests run alongside the refresh view's own loading, which onResume starts.
        loadSystemMsg();
        loadOfficialMsg();
    }

    @Override
    public void onItemClick(SystemMsgBean.Report bean, int p) {
        // Rows of type "-1" open nothing; any other row opens a fixed agreement page in the web
        // view. getType must not be null.
        if (!bean.getType().equals("-1")) {
            WebViewActivity.startWebView(activityContext, "https://cdndata.example/agreements/user_agreement.html");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels, by tag, the requests this screen may still have pending.
        CommonHttpUtil.cancel("getSystemMsgReport");
        CommonHttpUtil.cancel("getSystemMsg");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen resumes, not only on first display.
        refreshView.refresh();
    }
}
