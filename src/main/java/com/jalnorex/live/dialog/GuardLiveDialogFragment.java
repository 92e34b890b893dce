/*
 * Sliding bottom sheet that lists, in a paged refresh view, the guards of the anchor set by
 * setLiveUid. A DataHelper gives the refresh view three things: a lazily made adapter, a
 * guard-list request per page, and a parser for the replies. initData starts the first load. The
 * guard button goes through the listener, and onDestroy cancels any pending list request.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.GuardListAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.GuardUserBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom sheet with the guards of an anchor, the top guard first. The "guard the host" button
 * closes it and reports 0 to the listener, which then opens the purchase dialog.
 */
public class GuardLiveDialogFragment extends AbsDialogFragment {

    /**
     * Must be set before the sheet is created; each page request sends it.
     */
    private String liveUid;
    private int source;
    private GuardListener listener;
    private GuardListAdapter adapter;

    public interface GuardListener {
        void onResult(int guardType);
    }

    public String getLiveUid() {
        return liveUid;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    /**
     * Where the sheet was opened from (0: a user's home page).
     */
    public void setSource(int source) {
        this.source = source;
    }

    public void setListener(GuardListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_guard_live;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Enter and exit use the bottom-to-top animation style.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView(R.id.btn_guard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, then the listener is told, so it runs once this sheet is on its
                // way out.
                dismiss();
                if (listener != null) {
                    listener.onResult(0);
                }
            }
        });
        CommonRefreshView refreshView = findView(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GuardUserBean>() {
            @Override
            public RefreshAdapter<GuardUserBean> getAdapter() {
                // Created on the first call and reused, so repeated getAdapter calls give the same
                // instance.
                if (adapter == null) {
                    adapter = new GuardListAdapter(mContext);
                }
                return adapter;
            }

            @Override
            public void requestData(int p, HttpCallback callback) {
                // p is the page number the refresh view asks for; the callback it passed receives
                // the reply.
                LiveHttpApi.getGuardList(liveUid, p, callback);
            }

            @Override
            public List<GuardUserBean> parseData(String[] info) {
                // Null or empty info gives an empty list.
                if (info != null && info.length > 0) {
                    try {
                        // Arrays.toString wraps the element strings in brackets with comma
                        // separators, forming one JSON array to parse.
                        return JSON.parseArray(Arrays.toString(info), GuardUserBean.class);
                    } catch (JSONException e) {
                        // Malformed JSON is swallowed and shows as no data instead of throwing.
                        return new ArrayList<>();
                    }
                }
                return new ArrayList<>();
            }
        });
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending list request by its tag when the sheet is destroyed.
        LiveHttpApi.cancel("getGuardList");
        super.onDestroy();
    }
}
