/*
 * Shows a bottom sheet listing a room's admins, fetched with LiveHttpApi.getAdminList for roomId;
 * its title shows the loaded count over the server total. onActivityCreated wires the views,
 * builds the shared response callback and calls loadAdmins, so setRoomId must be called before the
 * dialog is shown. Tapping a row asks for confirmation, then calls setAdmin for that user and
 * removes the row when the reply reports isadmin 0. onDestroy cancels pending getAdminList and
 * setAdmin requests and clears the adapter.
 */
package com.jalnorex.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveAdminListAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveAdminBean;

import java.util.List;

//禁言列表
public class LiveMuteListDialogFragment extends AbsDialogFragment implements ItemClickListener<LiveAdminBean> {

    private TextView nameView;
    private RecyclerView adminList;
    private LiveAdminListAdapter adminAdapter;
    /**
     * Built once in onActivityCreated and reused by every loadAdmins call; before that it is null.
     */
    private HttpCallback adminCallback;
    private CloseListener closeListener;
    private String roomId;
    /**
     * Holds the server's "total" field as a string and is shown as given in the title.
     */
    private String adminTotal;

    /**
     * For example, with 3 rows and a total of "5", the title reads the live_admin text followed by
     * "(3/5)". It requires adminAdapter, which exists only after the first successful load.
     */
    private void refreshTitle() {
        nameView.setText(StringResources.getString(R.string.live_admin) + "(" + adminAdapter.getItemCount() + "/"
                + adminTotal + ")");
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_live_admin_list;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adminList = findView(R.id.recyclerView);
        adminList.setHasFixedSize(true);
        adminList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        nameView = findView(R.id.iv_title);
        View btnClose = findView(R.id.btn_back);
        // Only this button notifies closeListener; a dismissal by cancel does not.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        adminCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a code of 0 with a non-null info[0] changes anything; other replies leave
                // the list and title as they were.
                if (code == 0) {
                    if (info != null && info.length > 0) {
                        if (info[0] != null) {
                            try {
                                JSONObject obj = JSON.parseObject(info[0]);
                                // The first reply creates and attaches the adapter, and later
                                // replies replace its data in place.
                                List<LiveAdminBean> list = JSON.parseArray(obj.getString("list"), LiveAdminBean.class);
                                if (adminAdapter == null) {
                                    adminAdapter = new LiveAdminListAdapter(context, list);
                                    adminAdapter.setListener(LiveMuteListDialogFragment.this);
                                    adminList.setAdapter(adminAdapter);
                                } else {
                                    adminAdapter.setAdmins(list);
                                }

                                adminTotal = obj.getString("total");
                                refreshTitle();
                                // Shows the empty-state text when the parsed list is null or has
                                // no entries.
                                findView(R.id.text).setVisibility(list == null || list.size() <= 0 ? View.VISIBLE : View.GONE);
                            } catch (JSONException e) {
                                JsonLogger.logJsonError("LiveMuteListDF:", e);
                            }
                        }
                    }
                }
            }
        };

        loadAdmins();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tags match the two requests this dialog sends, so no callback can run after the
        // dialog is destroyed.
        LiveHttpApi.cancel("getAdminList");
        LiveHttpApi.cancel("setAdmin");
        if (adminAdapter != null) {
            adminAdapter.clear();
        }
    }

    /**
     * Public so callers can reload the list after it changes.
     */
    public void loadAdmins() {
        LiveHttpApi.getAdminList(roomId, adminCallback);
    }

    @Override
    public void onItemClick(LiveAdminBean bean, int position) {
        DialogUtils.showBoldContentDialog(context, String.format(StringResources.getString(R.string.live_setting_tip_1), bean.getUserNiceName()), new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String input) {
                LiveHttpApi.setAdmin(roomId, bean.getUid(), new HttpCallback() {

                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            if (info != null && info.length > 0) {
                                if (info[0] != null) {
                                    try {
                                        JSONObject obj = JSON.parseObject(info[0]);
                                        // getIntValue yields 0 when the field is missing, so a
                                        // reply without isadmin also removes the row; the title is
                                        // then recounted from the adapter.
                                        if (obj.getIntValue("isadmin") == 0 && adminAdapter != null) {
                                            adminAdapter.removeByUid(bean.getUid());
                                            refreshTitle();
                                        }
                                    } catch (JSONException e) {
                                        JsonLogger.logJsonError("LiveMuteListDF:", e);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Notified only from the close button, after the dialog has dismissed.
     */
    public interface CloseListener {
        void onClose();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
