/*
 * Shows the live room's audience as a paged list in a 466dp bottom sheet. CommonRefreshView drives
 * loading through the DataHelper: it creates the adapter once, requests page p from
 * LiveHttpApi.getUserList for roomId and liveUid, and parses the "userlist" array. Poke and select
 * events from list items are forwarded to OnUserIconListener as a user id or as the bean. When the
 * host is LiveAnchorActivity, a tip is shown the first time per uid, tracked in preferences.
 */
package com.jalnorex.live.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.common.utils.DebugLogUtil;
import com.jalnorex.common.utils.ErrorLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.adapter.LiveUserIconAdapter;
import com.jalnorex.live.bean.LiveUserGiftBean;
import com.jalnorex.live.api.LiveHttpApi;

import java.util.ArrayList;
import java.util.List;

public class LiveUserIconFragment extends AbsDialogFragment {

    protected CommonRefreshView refreshView;
    protected LiveUserIconAdapter adapter;
    /**
     * liveUid and roomId are read from the arguments in onActivityCreated and used by every page
     * request.
     */
    String liveUid;
    String roomId;
    OnUserIconListener listener;

    @Override
    protected void setupWindow(Window window) {
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px(466);
        params.gravity = Gravity.BOTTOM;
        // With ADJUST_NOTHING the window is not resized or shifted when the soft keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setAttributes(params);
    }

    public void setListener(OnUserIconListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        // The arguments must carry "liveUid", "roomId" and "live_num"; the code reads them without
        // a null check.
        Bundle args = getArguments();
        liveUid = args.getString("liveUid");
        roomId = args.getString("roomId");
        String live_num = args.getString("live_num");
        TextView nTextView = (TextView) findViewById(R.id.number);
        // live_num is a string substituted into the R.string.audience pattern by String.format.
        String audienceNum = String.format(getContext().getString(R.string.audience), live_num);
        nTextView.setText(audienceNum);
        refreshView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveUserGiftBean>() {
            @Override
            public RefreshAdapter<LiveUserGiftBean> getAdapter() {
                // The adapter is created lazily on first request and then reused for every refresh
                // and appended page.
                if (adapter == null) {
                    adapter = new LiveUserIconAdapter(activity);
                    adapter.setOnItemPokeListener((bean, position) -> pokeUser(bean, position));

                    adapter.setOnItemSelectListener(bean -> selectUser(bean));
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number p from the refresh view is passed through unchanged to the
                // request.
                LiveHttpApi.getUserList(roomId, liveUid, callback, p);
            }

            @Override
            public List<LiveUserGiftBean> parseData(String[] info) {
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        DebugLogUtil.log("poke :" + info[0]);

                        // Example: {"userlist":[{...},{...},{...}]} yields three LiveUserGiftBean
                        // rows.
                        return JSON.parseArray(JSON.parseObject(info[0]).getString("userlist"), LiveUserGiftBean.class);
                    } catch (JSONException e) {
                        ErrorLogger.log("LiveUserIconF:", e);
                    }

                }
                // Returns an empty list instead of null on any missing response or parse failure.
                return new ArrayList<>();
            }

            // These lifecycle hooks are left empty; the refresh view handles the list updates
            // itself.
            @Override
            public void onRefreshBegin() {

            }

            @Override
            public void onDataLoaded(List<LiveUserGiftBean> list, int p) {

            }

            @Override
            public void onDataAppended(List<LiveUserGiftBean> list, int p) {

            }

            @Override
            public void onRefreshEnd() {

            }
        });
        // Starts the first page load once the data helper is set.
        refreshView.refresh();
        if (activity instanceof LiveAnchorActivity) {
            TextView nTipsView = (TextView) findViewById(R.id.tv_user_tip);
            LinearLayout nHolderView = (LinearLayout) findViewById(R.id.ll_holder);
            String uid = CommonAppConfig.getInstance().getUid();
            // The key includes the uid, so each account sees the tip once on this device.
            final String KEY = "first_user_poke_tip_" + uid;
            boolean hasShown = PreferenceUtils.getInstance().getBoolean(KEY);
            RelativeLayout.LayoutParams nLayoutParams = (RelativeLayout.LayoutParams) nHolderView.getLayoutParams();
            // First time: the holder is placed below the tip with a -63dp top margin so that the
            // two overlap. The flag is saved at once, so the next opening hides the tip and resets
            // the margin to 0.
            if (!hasShown) {
                nLayoutParams.addRule(RelativeLayout.BELOW, R.id.tv_user_tip);
                nLayoutParams.topMargin = -DensityUtil.dp2px(63);
                nTipsView.setVisibility(View.VISIBLE);
                PreferenceUtils.getInstance().putBoolean(KEY, true);
            } else {
                nLayoutParams.topMargin = 0;
                nTipsView.setVisibility(View.GONE);
            }
            // The edited params are set again so that the rule and margin changes are applied.
            nHolderView.setLayoutParams(nLayoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending "getUserList" request when the sheet is destroyed.
        LiveHttpApi.cancel("getUserList");
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_live_user;
    }

    /**
     * Only the user's id is forwarded for a poke. A null bean or a missing listener drops the
     * event.
     */
    private void pokeUser(LiveUserGiftBean bean, int position) {
        if (listener != null && bean != null) {
            listener.onPokeUser(bean.getId());
        }
    }

    private void selectUser(LiveUserGiftBean bean) {
        if (listener != null && bean != null) {
            // The LiveUserGiftBean is passed where a UserBean is expected, so the listener
            // receives the full row.
            listener.onUserSelected(bean);
        }
    }

    /**
     * Implemented by the host and registered with setListener. Both methods are called only when a
     * listener is set.
     */
    public interface OnUserIconListener {
        void onUserSelected(UserBean user);
        void onPokeUser(String userId);
    }
}
