/*
 * Bottom sheet, 350dp tall, that builds a ContactsPagerView inside fl_top, loads its data and
 * attaches it. The fragment subscribes to EventBus in onActivityCreated and closes itself when an
 * EventMarkerJ or EventMarkerA is posted. It unsubscribes in onDestroy.
 */
package com.jalnorex.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.NonImmersiveDialog;
import com.jalnorex.common.event.EventMarkerA;
import com.jalnorex.common.event.EventMarkerJ;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;
import com.jalnorex.main.views.ContactsPagerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactsDialogFragment extends AbsDialogFragment implements NonImmersiveDialog {

    /**
     * Stays 0 within this class and is passed to ContactsPagerView as its type argument.
     */
    private int contactType = 0;
    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_contacts;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = DensityUtils.dp2px(350);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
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
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; registering twice would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        FrameLayout topFl= findView(R.id.fl_top);
        // A new pager view is built each time; loadData is called before addToParent.
        BaseView contactsView = new ContactsPagerView(context, topFl, "" , contactType, true);
        contactsView.loadData();
        contactsView.addToParent();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
