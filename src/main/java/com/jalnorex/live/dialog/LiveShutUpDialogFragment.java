/*
 * Lists the users muted in a live room through a paged CommonRefreshView and lets the host lift a
 * mute. onActivityCreated wires a DataHelper whose getAdapter, requestPage and parseData drive
 * loading by room id. Tapping a row asks for confirmation, calls LiveHttpApi.cancelShutUp and, on
 * success, removes that user from the adapter. setRoomId must be called before the activity is
 * created; the back button closes the sheet and then tells closeListener.
 */
package com.jalnorex.live.dialog;

import android.app.Dialog;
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
import com.jalnorex.live.adapter.LiveShutUpAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveShutUpBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveShutUpDialogFragment extends AbsDialogFragment implements ItemClickListener<LiveShutUpBean> {

    private TextView titleView;
    private CommonRefreshView refreshView;
    private LiveShutUpAdapter adapter;
    /**
     * Only the back button notifies this listener; other ways of closing the sheet do not call it
     * in this class.
     */
    private LiveMuteListDialogFragment.CloseListener closeListener;
    private String roomId;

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

    public void setCloseListener(LiveMuteListDialogFragment.CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The toast shows the server message whether or not code is 0; only code 0 removes the uid
     * from the list.
     */
    @Override
    public void onItemClick(LiveShutUpBean shutUpBean, int position) {
        DialogUtils.showBoldContentDialog(mContext, StringResources.getString(R.string.live_setting_tip_2), new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String inputText) {
                // 解除禁言
                LiveHttpApi.cancelShutUp(roomId, shutUpBean.getUid(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if(code == 0){
                            if(adapter != null){
                                adapter.removeUser(shutUpBean.getUid());
                            }
                        }
                        ToastUtils.showToast(msg);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a room id nothing is set up: no title, no back handler and no load, leaving the
        // bare layout.
        if(TextUtils.isEmpty(roomId)){
            return;
        }
        titleView = findView(R.id.titleView);
        titleView.setText(R.string.live_user_shut_up_list);

        refreshView = findView(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_shut_up);
        // dismiss runs before onClose, so the listener is told after the sheet has started
        // closing.
        findView(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(closeListener != null){
                    closeListener.onClose();
                }
            }
        });
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveShutUpBean>() {
            @Override
            public RefreshAdapter<LiveShutUpBean> getAdapter() {
                // Created once and reused on every later call, with this fragment as row listener
                // so taps reach onItemClick.
                if (adapter == null) {
                    adapter = new LiveShutUpAdapter(mContext);
                    adapter.setListener(LiveShutUpDialogFragment.this);
                }
                return adapter;
            }

            @Override
            public void requestPage(int page, HttpCallback callback) {
                // The page number comes from the refresh view; the room id stays as set before
                // setup.
                LiveHttpApi.getLiveShutUpList(roomId, page, callback);
            }

            @Override
            public List<LiveShutUpBean> parseData(String[] info) {
                if (info != null && info.length > 0) {
                    try {
                        // Arrays.toString joins entries as "[a, b]", which is a JSON array when
                        // each entry is a JSON object; e.g. two object strings become one
                        // two-element array. A parse error is logged and, like null or empty info,
                        // yields an empty list.
                        return JSON.parseArray(Arrays.toString(info), LiveShutUpBean.class);

                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveShutUpDF:", e);
                    }
                }
                return new ArrayList<>();
            }

            // No extra work is done around refresh or load-more.
            @Override
            public void onRefreshStart() {
            }

            @Override
            public void onRefreshComplete(List<LiveShutUpBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreStart() {

            }

            @Override
            public void onLoadMoreComplete(List<LiveShutUpBean> list, int listCount) {

            }


        });
        // Runs last, once the layout manager and data helper are in place.
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        // Cancels the list request and the unmute request by their tags.
        LiveHttpApi.cancel("getLiveShutUpList");
        LiveHttpApi.cancel("LiveCancelShutUp");
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
