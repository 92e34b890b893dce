/*
 * Shows a room's administrators in a slide panel and lets the viewer remove one. Each time the
 * panel is shown, onPanelShown requests the admin list using the callback built once in initViews.
 * The first successful reply creates and attaches the adapter, and later replies replace its rows;
 * then the header shows the shown/total counts. Tapping a row asks for confirmation and calls
 * setAdmin, and a reply with isadmin 0 drops that uid from the adapter and recounts the header.
 * Hiding clears the rows after the animation, and destroying cancels both kinds of request.
 */
package com.jalnorex.live.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.SlidePanelPresenter;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAdminListActivity;
import com.jalnorex.live.adapter.LiveAdminListAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveAdminBean;

import java.util.List;

/**
 * 房间管理员 面板
 */
public class AdminListView extends SlidePanelPresenter implements ItemClickListener<LiveAdminBean> {

    /**
     * Room whose admins are fetched and changed; set once in the constructor.
     */
    private String roomId;
    /**
     * Total admin count as the server's string, kept so the header can be redrawn after a removal
     * without refetching.
     */
    private String totalCount;
    private RecyclerView adminList;
    private LiveAdminListAdapter adminAdapter;
    private HttpCallback httpCallback;
    private TextView countText;

    public AdminListView(Context context, ViewGroup parentView, String roomId) {
        super(context, parentView);
        this.roomId = roomId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_admin_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        adminList = (RecyclerView) findView(R.id.recyclerView);
        adminList.setHasFixedSize(true);
        adminList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        countText = (TextView) findView(R.id.text);
        // Built once and reused by every onPanelShown request; it reads only the first info entry
        // and ignores non-zero codes, so a failed request leaves the current rows and count
        // untouched.
        httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        List<LiveAdminBean> list = JSON.parseArray(obj.getString("list"), LiveAdminBean.class);
                        // The adapter is created lazily on the first successful reply, so it
                        // starts with real data and the item listener is wired once; later replies
                        // only swap its list.
                        if (adminAdapter == null) {
                            adminAdapter = new LiveAdminListAdapter(context, list);
                            adminAdapter.setListener(AdminListView.this);
                            adminList.setAdapter(adminAdapter);
                        } else {
                            adminAdapter.setAdmins(list);
                        }
                        totalCount = obj.getString("total");
                        // Runs after the adapter exists, which refreshCountText needs because it
                        // reads the adapter's item count.
                        refreshCountText();
                        findView(R.id.text).setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveAdminVH:", e);
                    }
                }
            }
        };
    }

    @Override
    public void hidePanel() {
        // When the panel is hosted inside LiveAdminListActivity, closing it goes through the
        // activity's back handling instead of the panel's own hide.
        if (context instanceof LiveAdminListActivity) {
            ((LiveAdminListActivity) context).onBackPressed();
        } else {
            super.hidePanel();
        }
    }

    @Override
    public void onPanelShown() {
        // Refetches on every show, so the list reflects changes made while the panel was hidden.
        LiveHttpApi.getAdminList(roomId, httpCallback);
    }

    @Override
    public void onHideAnimationEnd() {
        // Emptying the rows once the panel is off screen means the next show starts blank until
        // the new reply arrives; the adapter itself is kept.
        if (adminAdapter != null) {
            adminAdapter.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests under both tags this panel uses, the list fetch and the removal
        // call.
        LiveHttpApi.cancelRequest("getAdminList");
        LiveHttpApi.cancelRequest("setAdmin");
    }

    /**
     * Builds label(shown/total): with 3 rows and a total of "10" the header reads label(3/10);
     * callers must make sure adminAdapter is non-null first.
     */
    private void refreshCountText() {
        countText.setText(StringResources.getString(R.string.live_admin_count) + "(" + adminAdapter.getItemCount() + "/" + totalCount + ")");
    }

    @Override
    public void onItemClick(final LiveAdminBean bean, int position) { //这个移除管理员
        // The confirmation text is the tip string formatted with the admin's nickname, and nothing
        // is sent until the user confirms.
        DialogUtils.showBoldContentDialog(context, String.format(StringResources.getString(R.string.live_setting_tip_1), bean.getUserNiceName()), new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String text) {
                LiveHttpApi.setAdmin(roomId, bean.getUid(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            if (info != null && info.length > 0 && info[0] != null) {
                                try {
                                    JSONObject obj = JSON.parseObject(info[0]);
                                    // The row is treated as removed only when the reply's isadmin
                                    // is 0; then the row with that uid is dropped locally and the
                                    // header recounted, instead of reloading the whole list.
                                    if (obj.getIntValue("isadmin") == 0) {
                                        if (adminAdapter != null) {
                                            adminAdapter.removeByUid(bean.getUid());
                                            refreshCountText();
                                        }
                                        if (context instanceof LiveActivity) {
                                        }
                                    }
                                } catch (JSONException e) {
                                    JsonLogger.logJsonError("LiveAdminLV:", e);
                                }
                            }
                        }
                    }
                }
        );
            }
        });
    }
}
