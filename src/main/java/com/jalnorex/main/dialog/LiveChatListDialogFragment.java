/*
 * Shows the conversation list as a 350 dp bottom sheet, opened through the route service's
 * showPopup. Its title bar's right icon opens a contacts dialog. A ConversationListFragment object
 * is built over the container view, then attached and loaded directly, with no fragment
 * transaction. EventBus live-end and live-close events dismiss the dialog. onDestroy unregisters
 * from EventBus and cancels the "getSystemMsg" request.
 */
package com.jalnorex.main.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.IRouteShowPopService;
import com.jalnorex.common.event.LiveCloseEvent;
import com.jalnorex.common.event.LiveEndEvent;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.views.ConversationListFragment;

import io.rong.imkit.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/dialog/LiveChatListDialogFragment")
public class LiveChatListDialogFragment extends AbsDialogFragment implements IRouteShowPopService,
        ConversationListFragment.ConversationOpenListener {

    private TitleBar titleBar;
    /**
     * Non-null while the contacts dialog is open, which blocks opening a second copy.
     */
    private ContactsDialogFragment contactsDialog;

    private void onRightIconClick(View view) {
        showContactsDialog();
    }

    private void clearContactsDialog() {
        contactsDialog = null;
    }

    /**
     * Opens the contacts dialog only when none is held. The dismiss listener clears the field, so
     * the icon works again after that dialog closes.
     */
    private void showContactsDialog() {
        if (contactsDialog == null) {
            contactsDialog = new ContactsDialogFragment();
            contactsDialog.setDismissListener(() -> clearContactsDialog());
            FragmentManager fm = getChildFragmentManager();
            // Shown through the child fragment manager, so the contacts dialog belongs to this
            // dialog.
            contactsDialog.show(fm, "contactsDialogFragment");
        }
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.live_chat_conversation_fragment;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A fixed 350 dp height, converted to pixels, rather than wrapping content.
        wl.height = DensityUtils.dp2px(350);
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onConversationOpen() {


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        titleBar = findView(R.id.title_view);
        TextView left = titleBar.getLeftView();
        left.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        left.setText(context.getString(R.string.messenger));
        // The back handler is empty, so the title bar's back action does nothing here.
        titleBar.setOnBackClickListener(() -> {

        });
        // Removes the left view's drawables, leaving only the bold label.
        left.setCompoundDrawables(null, null, null, null);
        titleBar.getRightView().setBackgroundResource(R.drawable.btn_main_selector);
        titleBar.setOnRightIconClickListener((view) -> onRightIconClick(view));
        FrameLayout frameLayout = findView(R.id.container);
        // The list is built over the container, attached to it, then asked to load its data. This
        // dialog listens for conversation opens.
        ConversationListFragment fragment = new ConversationListFragment(context, frameLayout, true);
        fragment.setConversationOpenListener(this);
        fragment.addToParent();
        fragment.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the pending request tagged "getSystemMsg", so it does not call back after the
        // dialog is destroyed.
        CommonHttpUtil.cancel("getSystemMsg");
    }

    @Subscribe
    public void liveEnd(LiveEndEvent event) {
        dismiss();
    }

    /**
     * An overload of liveEnd for the close event. Either event dismisses the dialog.
     */
    @Subscribe
    public void liveEnd(LiveCloseEvent event) {
        dismiss();
    }

    /**
     * Entry point for the route service: shows this dialog on the given activity's support
     * fragment manager under a fixed tag.
     */
    @Override
    public void showPopup(AbsActivity activity) {
        show(activity.getSupportFragmentManager(), "LiveChatListDialogFragment");
    }
}
