/*
 * Screen where the user switches reminders on or off and sees the followed contacts for the class
 * id passed as "classID". The switch state is a boolean preference keyed by user id plus
 * "openNotifity", defaulting to true; it shows or hides the list and is saved on every tap. The
 * list loads page by page through CommonHttpUtil.getFollowContacts into ContactsBean items, and
 * tapping one opens that contact's home page. Data reloads on every resume, even while the list is
 * hidden.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.main.R;
import com.jalnorex.tx_im.helper.ContactsRemindAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveOpenRemindActivity extends AbsActivity implements ItemClickListener<ContactsBean> {

    private CommonRefreshView refreshView;
    private ContactsRemindAdapter adapter;
    private View backButton;
    private CheckBox remindCheckBox;
    private boolean remindEnabled;
    private String classId;

    /**
     * The class id is stored under "classID" and read back in afterInit; a null id is passed along
     * as is.
     */
    public static void start(Context context,String classId) {
        Intent intent = new Intent(context, LiveOpenRemindActivity.class);
        intent.putExtra("classID",classId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_open_remind;
    }

    @Override
    protected void afterInit() {
        refreshView = findViewById(R.id.refreshView);
        remindCheckBox = findViewById(R.id.check);
        Intent intent = getIntent();
        classId = intent.getStringExtra("classID");
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        // The key is the user id with "openNotifity" appended, e.g. "1001openNotifity", so each
        // signed-in user keeps a separate setting.
        remindEnabled = PreferenceUtils.getInstance().getBooleanWithDefault(CommonAppConfig.getInstance().getUserId()+"openNotifity",Boolean.TRUE);
        remindCheckBox.setChecked(remindEnabled);
        if(remindEnabled){
            refreshView.setVisibility(View.VISIBLE);
        }else {
            refreshView.setVisibility(View.GONE);
        }
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContactsBean>() {
            @Override
            public void loadData(int p, HttpCallback c) {
                // p is the page number supplied by CommonRefreshView; classId comes from the
                // intent.
                CommonHttpUtil.getFollowContacts(classId,p, 3,c);
            }

            @Override
            public List<ContactsBean> processData(String[] arr) {
                if (arr == null) return new ArrayList<>();
                if (arr.length > 0) {
                    try {
                        List<ContactsBean> historyData = JSON.parseArray(Arrays.toString(arr), ContactsBean.class);
                        for (int i = 0, size = historyData.size(); i < size; i++) {
                            if (historyData.get(i).getRemind() == 0) {
                                break;
                            }
                        }
                        return historyData;
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveOpenRemindA:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<ContactsBean> getAdapter() {
                if (adapter == null) {
                    adapter = new ContactsRemindAdapter(activityContext);
                    adapter.setListener(LiveOpenRemindActivity.this);
                }
                return adapter;
            }

            @Override
            public void onRefreshSuccess(List<ContactsBean> b, int p) {

            }

            @Override
            public void onLoadMoreSuccess(List<ContactsBean> b, int p) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        remindCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the field instead of reading the box; the two start equal from the saved
                // preference and change together on each tap.
                remindEnabled = !remindEnabled;
                if (remindEnabled){
                    refreshView.setVisibility(View.VISIBLE);
                }else {
                    refreshView.setVisibility(View.GONE);
                }
                // Saved at once, so the choice survives leaving the screen without any other step.
                PreferenceUtils.getInstance().putBoolean(CommonAppConfig.getInstance().getUserId()+"openNotifity",remindEnabled);
            }
        });
    }

    @Override
    public void onItemClick(ContactsBean bean, int p) {
        RouteNavigator.openUserHome(activityContext, bean.getTouid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled by tag after the base class has finished its own
        // teardown.
        CommonHttpUtil.cancel("GetRemind");
        CommonHttpUtil.cancel("GetFollowList");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, whether or not the list is visible.
        refreshView.initData();
    }
}
