/*
 * Shows the current user's recent visitors in a paged refresh list, lets the user clear them, and
 * nudges them toward notification settings and profile completion. afterInit wires the views and a
 * DataHelper: loadData fetches each page, and processData turns the string array into ContactsBean
 * rows and reveals the clear button. onResume then reloads the list and recomputes the bottom tip
 * each time the screen comes forward. Clearing goes through a confirm dialog, then the server
 * call, then empties the shared adapter. Returning from the profile editor with request code 17
 * refetches base info before the tip is recomputed.
 */
package com.jalnorex.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.dialog.HistoryDeleteDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ContactsAdapter;
import com.jalnorex.main.api.MainApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the item click listener for the visitor adapter and as the click listener for the
 * reminder bar's two buttons.
 */
public class LiveRecentlyVisitorsActivity extends AbsActivity implements ItemClickListener<ContactsBean>, View.OnClickListener {

    private CommonRefreshView refreshView;
    /**
     * Created lazily by the DataHelper's getAdapter, so it can still be null when clearVisitors
     * runs; that method checks for it.
     */
    private ContactsAdapter contactsAdapter;
    /**
     * Hidden after a successful clear, and shown again whenever a page arrives with at least one
     * entry.
     */
    private View clearButton;

    private View remindLayout;
    private LinearLayout bottomLayout;
    private TextView bottomTitle, bottomEdit, remindTip;

    /**
     * Asks the server to drop the visitor history; the local list is emptied and the clear button
     * hidden only in onSuccess, so the screen changes only after the server answers.
     */
    private void clearVisitors() {
        MainApi.clearVisitors(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (contactsAdapter != null) {
                    contactsAdapter.clearData();
                }
                clearButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts the screen with no extras; everything it shows is loaded after init.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveRecentlyVisitorsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Picks the settings screen by API level: from 8.0 the app notification page keyed by
     * EXTRA_APP_PACKAGE, from 5.0 the same action keyed by app_package and app_uid extras, and
     * below that the general app details page addressed by a package URI.
     */
    private void openNotificationSettings() {
        // 创建一个Intent
        Intent intent = new Intent();

        // 根据Android的不同版本，跳转到不同的通知设置页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 在Android 8.0及更高版本上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 在Android 5.0到Android 7.1.1上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 在Android 4.4及以下版本上
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
        }

        // 添加FLAG_ACTIVITY_NEW_TASK标志
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 启动Intent
        startActivity(intent);
    }

    /**
     * Reads the cached user and shows the bottom bar when the avatar flag is "1" or the data point
     * is below 70; the default avatar case wins for the title. For example, a custom avatar with a
     * score of 65 gets visitors_title1, while a default avatar with a score of 40 gets
     * visitors_title3.
     */
    private void refreshBottomTips() {
        UserBean bean = CommonAppConfig.getInstance().getUser();
        if ("1".equals(bean.getIs_default_avatar()) || bean.getData_point() < 70) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        if ("1".equals(bean.getIs_default_avatar())) {
            bottomTitle.setText(StringResources.getString(R.string.visitors_title3));
        } else if (bean.getData_point() < 70) {
            // Highlights the literal 70% inside the localized text in pink at 20dp; the offsets
            // come from indexOf, so the string resource must contain that exact text for the span
            // range to be valid.
            String string = StringResources.getString(R.string.visitors_title1);
            int i = string.indexOf("70%");
            SpannableString spannableString = new SpannableString(string);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FD49A7"));
            spannableString.setSpan(colorSpan, i, i + "70%".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(20));
            spannableString.setSpan(sizeSpan, i, i + "70%".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bottomTitle.setText(spannableString);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recently_visitors;
    }

    /**
     * Binds the views and configures the list; the list itself is loaded by the refresh call in
     * onResume.
     */
    @Override
    protected void afterInit() {
        setTitle(getString(R.string.recent_visitors));

        refreshView = findViewById(R.id.refreshView);
        bottomLayout = findViewById(R.id.recently_bottom_ll);
        bottomTitle = findViewById(R.id.recently_bottom_title);
        bottomEdit = findViewById(R.id.recently_bottom_edit);
        remindTip = findViewById(R.id.tv_remind_tip);
        refreshView.setEmptyLayoutId(R.layout.view_no_contacts);
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        // The four success and failure hooks are left empty; paging runs through loadData,
        // processData and getAdapter.
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContactsBean>() {

            @Override
            public void onRefreshSuccess(List<ContactsBean> copyBeans, int pos) {

            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<ContactsBean> copyBeans, int pos) {
            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page index supplied by the refresh view.
                CommonHttpUtil.getVisitors(p, callback);
            }

            @Override
            public List<ContactsBean> processData(String[] info) {
                // The clear button becomes visible as soon as any entries arrive, even if parsing
                // then fails.
                if (info != null && info.length > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    try {
                        // Each entry is a JSON string; Arrays.toString joins them as [a, b], which
                        // fastjson reads as one array. A parse error is logged and falls through
                        // to an empty list, as does null or empty info, so the adapter never gets
                        // null.
                        return JSON.parseArray(Arrays.toString(info), ContactsBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveRecentlyVisitorsA:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<ContactsBean> getAdapter() {
                // One adapter is reused across refreshes, so clearVisitors and the refresh view
                // act on the same instance.
                if (contactsAdapter == null) {
                    contactsAdapter = new ContactsAdapter(activityContext, true);
                    contactsAdapter.setListener(LiveRecentlyVisitorsActivity.this);
                }
                return contactsAdapter;
            }
        });

        clearButton = findViewById(R.id.tv_clear);
        remindLayout = findViewById(R.id.ll_remind);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's delete callback is the only path to clearVisitors.
                HistoryDeleteDialogFragment fragment = new HistoryDeleteDialogFragment(getString(R.string.delete_visitor_tip));
                fragment.setDeleteListener(new HistoryDeleteDialogFragment.DeleteListener() {
                    @Override
                    public void delete() {
                        clearVisitors();
                    }
                });
                fragment.show(getSupportFragmentManager(), "HistoryDeleteDialogFragment");
            }
        });

        bottomEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 17 is matched in onActivityResult to refresh the tip after the
                // profile is edited.
                UserInformationEditorActivity.startForResult(LiveRecentlyVisitorsActivity.this, 17);
            }
        });

        // The reminder appears only when notifications are off; requestFocus and setSelected put
        // the tip in the state a marquee TextView needs in order to scroll.
        if (!NotificationManagerCompat.from(activityContext).areNotificationsEnabled()) {
            remindLayout.setVisibility(View.VISIBLE);
            remindTip.requestFocus();
            remindTip.setSelected(true);
        } else {
            remindLayout.setVisibility(View.GONE);
        }

        ((TextView) refreshView.getmEmptyLayout().findViewById(R.id.tv_empty)).setText(activityContext.getString(R.string.no_visitors));
        // Both reminder buttons go to this activity's onClick.
        findViewById(R.id.tv_remind).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        refreshBottomTips();
    }

    @Override
    public void onItemClick(ContactsBean bean, int position) {
        // Opens the tapped visitor's home page by uid.
        RouteNavigator.openUserHome(activityContext, bean.getUid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the editor triggers the refetch; the callback ignores the bean
        // passed in, and refreshBottomTips reads CommonAppConfig's user instead.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            CommonHttpUtil.getBaseInfo(new ResultCallback2<UserBean>() {
                @Override
                public void onResult(UserBean bean) {
                    refreshBottomTips();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Close hides the reminder only for this visit; afterInit shows it again next time if
        // notifications are still off.
        if (view.getId() == R.id.tv_close) {
            remindLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_remind) {
            openNotificationSettings();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled by tag before teardown, so their callbacks don't reach a
        // destroyed screen.
        CommonHttpUtil.cancel("GetFriendsList");
        CommonHttpUtil.cancel("setVisitorEmpty");
        CommonHttpUtil.cancel("getBaseInfo");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up new visitors, and re-running the tip reflects any
        // profile change made while away.
        refreshView.refresh();
        refreshBottomTips();
    }
}
