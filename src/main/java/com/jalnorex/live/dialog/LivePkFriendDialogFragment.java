/*
 * Bottom sheet that lists PK candidates page by page through CommonRefreshView and, when one is
 * tapped, asks the hosting LiveAnchorActivity to invite that user with the chosen duration code.
 * The radio group only updates pkDuration, and pkDuration is read when an item is clicked. Rows
 * are parsed from the string array of each response and shown by a single lazily created
 * LivePkAdapter, which sends clicks back to this fragment. The back button reports 2016 to the
 * listener given through setFriendListener. Requests tagged getLivePkList are cancelled in
 * onDestroy.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.adapter.LivePkAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LivePkBean;
import com.jalnorex.live.callback.CountListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LivePkFriendDialogFragment extends AbsDialogFragment implements ItemClickListener<LivePkBean>, View.OnClickListener, CountListener {
    private CommonRefreshView refreshView;
    private LivePkAdapter adapter;
    /**
     * Starts true and is cleared only after an invite has been sent, so isSelectable tells the
     * caller whether this dialog was used to pick an opponent.
     */
    private boolean selectable = true;
    private CountListener friendListener;
    private RadioGroup radioGroup;
    /**
     * Duration code passed to inviteLinkMic: 1 when rb_pk_5 is checked and 2 when rb_pk_15 is
     * checked, with 1 as the default until the radio group reports a change.
     */
    private int pkDuration = 1;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pk_friend;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The sheet has a fixed height of 413 dp, converted by DensityUtils, no matter how many
        // rows the list holds.
        int h = DensityUtils.dp2px(413);
        layoutParams.height = h;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    @Override
    public void onItemClick(LivePkBean livePkRespBean, int i) {
        // Assumes the dialog is hosted by a LiveAnchorActivity; any other host makes this cast
        // throw ClassCastException.
        LiveAnchorActivity anchorActivity = (LiveAnchorActivity) context;
        anchorActivity.inviteLinkMic(livePkRespBean.getUid(), livePkRespBean.getStream(), pkDuration);
        selectable = false;
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.findViewById(R.id.back).setOnClickListener(this);
        radioGroup = findView(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked ID leaves pkDuration at its previous value.
                if(checkedId == R.id.rb_pk_5){
                    pkDuration = 1;
                }else if(checkedId == R.id.rb_pk_15){
                    pkDuration = 2;
                }
            }
        });
        refreshView = rootView.findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live_pk);
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LivePkBean>() {
            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page number p is supplied by CommonRefreshView, and the second argument is
                // always 0 here.
                LiveHttpApi.getLivePkList(p, 0, callback);
            }

            @Override
            public List<LivePkBean> processData(String[] info) {
                if (info != null && info.length > 0) {
                    try {
                        // Arrays.toString joins the items as "[a, b]", so object strings such as
                        // {"uid":1} and {"uid":2} become [{"uid":1}, {"uid":2}], which fastjson
                        // parses in one call.
                        return JSON.parseArray(Arrays.toString(info), LivePkBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LivePkFriendDF:", e);
                    }
                }

                // Null, empty or unparsable input gives an empty list rather than null.
                return new ArrayList<>();
            }

            @Override
            public RefreshAdapter<LivePkBean> getAdapter() {
                // Built once and reused on every refresh; the fragment is set as its listener so
                // row taps reach onItemClick.
                if (adapter == null) {
                    adapter = new LivePkAdapter(context);
                    adapter.setListener(LivePkFriendDialogFragment.this);
                }

                return adapter;
            }

            @Override
            public void onRefreshSuccess(List<LivePkBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LivePkBean> list, int listCount) {
            }
        });
        // Starts the first load as soon as the views and the helper are wired.
        refreshView.refresh();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Close only dismisses; back first calls friendListener, which must have been set through
        // setFriendListener or this throws NullPointerException.
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.back) {
            //返回上一页
            friendListener.onCountChanged2(2016);
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels requests under the getLivePkList tag before the base class tears down.
        LiveHttpApi.cancel("getLivePkList");
        DebugLog.logError("LivePkFriendDialogFragment", "onDestroy");
        super.onDestroy();
    }

    public void setFriendListener(CountListener friendListener) {
        this.friendListener = friendListener;
    }


    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onCountChanged2(int count) {

    }
}
