/*
 * Shows the app's notification settings as an expandable list loaded from the server, with groups
 * that can't be collapsed. A header above the list reflects whether the system currently allows
 * notifications for the app. The header is refreshed in every onResume, so returning from the
 * system settings screen updates it, and tapping its check image opens those settings. The list
 * field and the adapter share one ArrayList, which the network callback appends to before
 * notifying the adapter. Both notification request tags are cancelled on destroy.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.NotificationAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.NotificationBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationControlActivity extends AbsActivity {


    private ExpandableListView expandableListView;
    private NotificationAdapter adapter;
    private List<NotificationBean> notificationList;
    private View headView;
    private TextView stateText;
    private TextView tipText;
    private ImageView checkImage;

    /**
     * 进入页面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationControlActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去系统通知列表
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();
        // On O and above the standard package extra is used. From Lollipop up to O the same action
        // is sent with "app_package" and "app_uid" extras. Older versions open the app details
        // page addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK lets the settings screen start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 请求数据
     */
    private void loadNotificationList() {
        MainApi.getNotificationSwitch(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // The info strings are joined by Arrays.toString into "[a, b]" and parsed as
                    // one JSON array, so each element must be a JSON object string. Results are
                    // appended rather than replaced, and a nonzero code leaves the list untouched.
                    notificationList.addAll(JSON.parseArray(Arrays.toString(info), NotificationBean.class));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void updateHeadState() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(activityContext);
        boolean isNo = manager.areNotificationsEnabled();
        // With notifications disabled, the state text hides and the check image shows as the way
        // into system settings. With notifications enabled, the two swap.
        if (!isNo) {
            stateText.setVisibility(View.GONE);
            checkImage.setVisibility(View.VISIBLE);
        } else {
            stateText.setVisibility(View.VISIBLE);
            checkImage.setVisibility(View.GONE);
        }
        tipText.setVisibility(View.VISIBLE);
        // Runs on every resume and replaces the previous listener each time.
        checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationSettings();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_control;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.new_notification));
        notificationList = new ArrayList<>();
        expandableListView = findViewById(R.id.notification_control_rv);
        adapter = new NotificationAdapter(this, notificationList);
        expandableListView.setAdapter(adapter);
        // Passing null removes the default expand arrow.
        expandableListView.setGroupIndicator(null);

        // The header views are kept in fields because updateHeadState reads them on each resume,
        // and onResume runs after afterInit has set them.
        headView = LayoutInflater.from(this).inflate(R.layout.item_notification_head, null, false);
        stateText = headView.findViewById(R.id.item_notification_head_state);
        tipText = headView.findViewById(R.id.item_notification_head_tip);
        checkImage = headView.findViewById(R.id.item_notification_head_check);
        expandableListView.addHeaderView(headView);

        //拦截分组点击，不收起、展开
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so groups keep their current expanded
                // state.
                return true;
            }
        });

        loadNotificationList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApi.cancelRequest("getNotification");
        MainApi.cancelRequest("setNotification");
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateHeadState();
    }

}
