/*
 * Shows a bottom sheet, 80dp tall, holding a horizontal list of live room types. The adapter marks
 * the type whose id comes from the "checkedId" argument, which defaults to 0. Tapping an item
 * dismisses the sheet and passes the chosen LiveRoomTypeBean to the callback registered with
 * setCallback.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.interfaces.BeanCallback;
import com.jalnorex.common.interfaces.OnBeanClickListener;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveRoomTypeAdapter;
import com.jalnorex.live.bean.LiveRoomTypeBean;

public class LiveRoomTypeDialogFragment extends AbsDialogFragment implements OnBeanClickListener<LiveRoomTypeBean> {

    private RecyclerView recyclerView;
    private LiveRoomTypeAdapter adapter;
    /**
     * Optional, so the sheet also works without one. It is cleared in onDestroy so that the
     * fragment no longer holds the caller.
     */
    private BeanCallback<LiveRoomTypeBean> callback;

    @Override
    protected void setupWindow(Window window) {
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dp2px( 80);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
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
        return R.layout.dialog_live_room_type;
    }

    @Override
    public void onBeanClick(LiveRoomTypeBean bean, int position) {
        // The sheet is dismissed before the callback runs, so the caller may open other UI
        // straight away.
        dismiss();
        if (callback != null) {
            callback.call(bean);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        Bundle bundle = getArguments();
        // Without arguments no adapter is attached, and the list stays empty.
        if (bundle == null) {
            return;
        }
        int checkedId = bundle.getInt("checkedId",0);
        adapter = new LiveRoomTypeAdapter(activity, checkedId);
        adapter.setOnBeanClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void setCallback(BeanCallback<LiveRoomTypeBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        // The callback is dropped before super.onDestroy().
        callback = null;
        super.onDestroy();
    }
}
