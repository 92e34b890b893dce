/*
 * Bottom sheet, 450dp tall, that hosts a GiftReceiverView for the user named by the "toUid" and
 * "nickname" arguments. It subscribes to EventBus when the activity is created and dismisses
 * itself on an EventMarkerJ or EventMarkerA. On destroy it unsubscribes and releases the view.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.event.EventMarkerA;
import com.jalnorex.common.event.EventMarkerJ;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.views.GiftReceiverView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftReceiverDialogFragment extends AbsDialogFragment {

    /**
     * Package-private; built in onActivityCreated and released in onDestroy.
     */
    GiftReceiverView giftView;
    private String toUid;
    private String nickname;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_received;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = DensityUtils.dp2px(450);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    /**
     * Either marker event closes the sheet, through this handler or the one below.
     */
    @Subscribe
    public void liveEnd(EventMarkerJ eventMarkerJ) {
        dismiss();
    }

    @Subscribe
    public void liveEndEvent(EventMarkerA eventMarkerA) {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Without arguments, both toUid and nickname are passed to the view as null.
        if (getArguments()!=null){
            toUid = getArguments().getString("toUid");
            nickname = getArguments().getString("nickname");
        }
        giftView=new GiftReceiverView(context, findView(R.id.root_view),nickname,toUid);
        // The view is attached to root_view before its data is requested.
        giftView.addToParent();
        giftView.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a destroy that happens before onActivityCreated has built the
        // view.
        if (giftView!=null){
            giftView.release();
        }
    }
}
