/*
 * Shows the paged list of users kicked from the live room given by liveId, and lets the user lift
 * a kick after a confirmation. setLiveId must be called before the views are created; without it,
 * onActivityCreated returns before wiring anything or loading data. CommonRefreshView drives
 * loading through the DataHelper, which fetches pages with getLiveBlackList and parses them into
 * LiveShutUpBean rows for LiveBlackAdapter. The back button dismisses the dialog and then notifies
 * the close listener.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveBlackAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveShutUpBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveKickListDialogFragment extends AbsDialogFragment implements ItemClickListener<LiveShutUpBean> {
    /**
     * Its onClose runs only from the back button, not when the dialog is cancelled another way.
     */
    private LiveMuteListDialogFragment.CloseListener muteListener;
    private String liveId;
    private TextView titleView;
    private CommonRefreshView refreshView;
    private LiveBlackAdapter blackAdapter;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_shut_up;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onItemClick(LiveShutUpBean bean, int position) {
        // After confirmation, asks the server to lift the kick for this row's uid. Only code 0
        // removes the row, found by uid rather than by position, and the server message is shown
        // either way.
        DialogUtils.showBoldContentDialog(mContext, StringResources.getString(R.string.live_setting_tip_3), (dialog, content) -> LiveHttpApi.liveCancelBlack(liveId, bean.getUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && blackAdapter != null) {
                    blackAdapter.removeByUid(bean.getUid());
                }
                ToastUtils.showToast(msg);
            }
        }));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        titleView = findView(R.id.titleView);
        titleView.setText(R.string.live_kick_list);
        refreshView = findView(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.layout_no_data_default);
        findView(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveKickListDialogFragment.this.dismiss();
                if(muteListener != null){
                    muteListener.onClose();
                }
            }
        });
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Only getAdapter, loadData and processData do work; the success and failure hooks are
        // left empty.
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveShutUpBean>() {
            @Override
            public void onRefreshFailure() {

            }

            @Override
            public RefreshAdapter<LiveShutUpBean> getAdapter() {
                // The adapter is created once and reused across refreshes, with this fragment as
                // its item click listener.
                if (blackAdapter == null) {
                    blackAdapter = new LiveBlackAdapter(mContext);
                    blackAdapter.setListener(LiveKickListDialogFragment.this);
                }
                return blackAdapter;
            }

            @Override
            public void onRefreshSuccess(List<LiveShutUpBean> data, int dataCount) {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveShutUpBean> list, int listCount) {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number p from the refresh view is passed through unchanged with liveId.
                LiveHttpApi.getLiveBlackList(liveId, p, callback);
            }

            @Override
            public List<LiveShutUpBean> processData(String[] s) {
                if (s != null && s.length > 0) {
                    try {
                        // Arrays.toString joins the info elements as "[a, b]", so each element,
                        // being a JSON object string, becomes one entry of a JSON array. Null or
                        // empty info, or a parse failure, yields an empty list, and the failure is
                        // logged.
                        return JSON.parseArray(Arrays.toString(s), LiveShutUpBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveKickListDF:", e);
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Starts the first page load once the helper and layout manager are set.
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        // Cancels the list and unkick request tags before the base teardown, so late replies don't
        // reach the adapter.
        LiveHttpApi.cancel("getLiveBlackList");
        LiveHttpApi.cancel("liveCancelBlack");
        super.onDestroy();
    }

    public void setMuteListener(LiveMuteListDialogFragment.CloseListener muteListener) {
        this.muteListener = muteListener;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
