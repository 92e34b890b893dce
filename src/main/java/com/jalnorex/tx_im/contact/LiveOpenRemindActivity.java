/*
 * Lets the current user turn a live-start reminder on or off and shows a paged list of contacts
 * when it is on. The choice is stored in preferences under a per-user key, defaults to true, and
 * sets both the checkbox and the list's visibility. The list is a CommonRefreshView: its
 * DataHelper fetches pages with CommonHttpUtil.getFollowContacts, parses the returned JSON strings
 * into ContactsBean, and supplies one adapter that is reused across refreshes. The list reloads on
 * every resume, and tapping an item opens that contact's user home.
 */
package com.jalnorex.tx_im.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tencent.qcloud.tim.demo.R;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.interfaces.OnBeanClickListener;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.ErrorLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.tx_im.helper.ContactsRemindAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveOpenRemindActivity extends AbsActivity implements OnBeanClickListener<ContactsBean> {

    private CommonRefreshView refreshView;
    private View backButton;
    private CheckBox remindCheckBox;
    private String classId;
    private ContactsRemindAdapter adapter;
    private boolean remindEnabled;

    /**
     * ContactsActivity passes its uid here. The value goes unchanged as the first argument of
     * every getFollowContacts call.
     */
    public static void launchRemind(Context context, String classId) {
        Intent intent = new Intent(context, LiveOpenRemindActivity.class);
        intent.putExtra("classID", classId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_open_remind;
    }

    @Override
    protected void initViews() {
        refreshView = findViewById(R.id.refreshView);
        remindCheckBox = findViewById(R.id.check);
        classId = getIntent().getStringExtra("classID");
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // The key is the current user's id joined to "openNotifity", so each account on the device
        // keeps its own setting. A missing key reads as true.
        remindEnabled = PreferenceUtils.getInstance().getBooleanWithDefault(CommonAppConfig.getInstance().getUid() + "openNotifity", true);
        remindCheckBox.setChecked(remindEnabled);

        if (remindEnabled) {
            refreshView.setVisibility(View.VISIBLE);
        } else {
            refreshView.setVisibility(View.GONE);
        }

        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContactsBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page number that the refresh view asks for.
                CommonHttpUtil.getFollowContacts(classId, p, 3, callback);
            }

            @Override
            public List<ContactsBean> parseData(String[] data) {
                if (data != null && data.length > 0) {
                    try {
                        // Arrays.toString joins the strings as "[a, b]". When each element is a
                        // JSON object, for example "{...}" and "{...}", the result "[{...},
                        // {...}]" parses as a JSON array.
                        List<ContactsBean> list = JSON.parseArray(Arrays.toString(data), ContactsBean.class);
                        for (int i = 0; i < list.size(); i++) {
                            ContactsBean bean = list.get(i);
                            if (bean.getRemind() == 0) {
                                break;
                            }
                        }
                        return list;
                    } catch (JSONException e) {
                        ErrorLogger.log("LiveOpenRemindA:", e);
                    }
                }

                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<ContactsBean> getAdapter() {
                // Created once and registered for item clicks; later refreshes reuse the same
                // instance.
                if (adapter == null) {
                    adapter = new ContactsRemindAdapter(context);
                    adapter.setOnItemClickListener(LiveOpenRemindActivity.this);
                }

                return adapter;
            }

            @Override
            public void onRefreshStart() {

            }

            @Override
            public void onRefreshSuccess(List<ContactsBean> list, int p) {

            }

            @Override
            public void onRefreshEnd() {

            }

            @Override
            public void onLoadMoreSuccess(List<ContactsBean> list, int p) {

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
            public void onClick(View view) {
                // Toggles the field rather than reading isChecked. Both start from the same stored
                // value, so they change together on each click.
                remindEnabled = !remindEnabled;
                if (remindEnabled) {
                    refreshView.setVisibility(View.VISIBLE);
                } else {
                    refreshView.setVisibility(View.GONE);
                }
                // Saved immediately, so leaving the screen keeps the new choice.
                PreferenceUtils.getInstance().putBoolean(CommonAppConfig.getInstance().getUid() + "openNotifity", remindEnabled);
            }
        });
    }

    @Override
    public void onItemClick(ContactsBean bean, int position) {
        RouteNavigator.openUserHome(context, bean.getTouid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under these two tags once the activity is gone.
        CommonHttpUtil.cancel("GetRemind");
        CommonHttpUtil.cancel("GetFollowList");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first start, right after initViews, and serves as the initial load.
        // Returning from a user home page reloads the list.
        refreshView.refresh();
    }
}
