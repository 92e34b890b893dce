/*
 * Hosts an RCChatFragment conversation in a bottom-sheet dialog. It closes on an EventBus live-end
 * or live-close event, or when the chat's own back button is pressed. onActivityCreated reads the
 * target id and conversation type from the arguments and passes them to the child fragment under
 * different keys. It also installs key and touch handlers that first close the chat's gift panel
 * when it is open. The dialog registers as the IM conversation view listener so its container
 * grows with the keyboard. Both the EventBus and listener registrations are undone in onDestroy.
 */
package com.jalnorex.main.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.NonImmersiveDialog;
import com.jalnorex.common.event.LiveCloseEvent;
import com.jalnorex.common.event.LiveEndEvent;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.rc_im.RCChatFragment;

import io.rong.imkit.config.ConversationViewChangeListener;
import io.rong.imkit.config.RongConfigCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/dialog/LiveChatDialogFragment")
public class LiveChatDialogFragment extends AbsDialogFragment implements NonImmersiveDialog,
        RCChatFragment.GiftPopupListener, ConversationViewChangeListener {

    protected RCChatFragment chatFragment;
    private String userId;
    private String conversationType;
    private FrameLayout chatContainer;
    /**
     * Mirrors whether the chat's gift popup is shown, as set by onGiftPopupToggled. It decides
     * whether back and quick taps close that panel.
     */
    private boolean keyboardShowing;
    /**
     * Time of the last ACTION_DOWN on the decor view, used to tell a tap from a longer press.
     */
    private long lastTouchTime;

    private void dismissDialog() {
        dismiss();
    }

    /**
     * Back while the gift panel is open closes the panel and is consumed, so the dialog stays.
     * Otherwise back falls through to the default cancel. Menu is always consumed.
     */
    private boolean onChatKey(DialogInterface di, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyboardShowing) {
            if (chatFragment != null) {
                chatFragment.dismissGiftPanel();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return false;
    }

    /**
     * A touch counts as a tap when ACTION_UP comes within 500 ms of the last ACTION_DOWN. For
     * example, down at 1000 and up at 1400 gives 400, so with the gift panel open the panel is
     * closed and the event consumed. Longer presses, or a hidden panel, return false.
     */
    private boolean onChatTouch(View view, MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                long midTime = System.currentTimeMillis();
                if (midTime - lastTouchTime <= 500 && keyboardShowing) {
                    if (chatFragment != null) {
                        chatFragment.dismissGiftPanel();
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public void onGiftPopupToggled(boolean isShown) {
        keyboardShowing = isShown;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_chat;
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
        // Full width, height fitting content, pinned to the bottom, and sliding in with the
        // bottom-to-top animation.
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy, so the @Subscribe methods below fire only while
        // this fragment is alive.
        EventBus.getDefault().register(this);
        chatContainer = findView(R.id.conversation);
        // Makes this dialog the global conversation view listener, so onBoardContainerChanged can
        // resize the container. onDestroy clears it to null.
        RongConfigCenter.conversationConfig().setConversationViewChangeListener(this);
        Bundle bundle = getArguments();
        // Without arguments, userId and conversationType stay null and are still passed on to the
        // chat fragment.
        if (bundle != null) {
            userId = bundle.getString("uid");
            conversationType = bundle.getString("conversationType");
        }
        Bundle data = new Bundle();
        // The child receives the values under "targetId" and "ConversationType", not under the
        // keys this dialog was given.
        data.putString("targetId", userId);
        data.putString("ConversationType", conversationType);
        chatFragment = new RCChatFragment();
        chatFragment.setGiftPopupListener(this);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        chatFragment.setArguments(data);
        // The chat's own back button closes the whole dialog, not just the child fragment.
        chatFragment.setBackClickListener(() -> dismissDialog());
        transaction.add(R.id.conversation, chatFragment);
        transaction.commit();
        // Key events on the dialog go through onChatKey, and touches on the window's decor view go
        // through onChatTouch.
        getDialog().setOnKeyListener((di, i, event) -> onChatKey(di, i, event));
        getDialog().getWindow().getDecorView().setOnTouchListener((view, event) -> onChatTouch(view, event));
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight, int prevKeyboardHeight, boolean isShowKeyboard, int keyboardType) {

    }

    @Override
    public void onBoardContainerChanged(boolean showing, int keyboardHeight) {
        // The container is 450 dp tall, plus the keyboard height while the board is showing. For
        // example, a 300-pixel keyboard gives dp2px(450) + 300.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) chatContainer.getLayoutParams();
        if (showing) {
            lp.height = DensityUtils.dp2px(450) + keyboardHeight;
        } else {
            lp.height = DensityUtils.dp2px(450);
        }
        chatContainer.setLayoutParams(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RongConfigCenter.conversationConfig().setConversationViewChangeListener(null);
    }

    /**
     * A live-end event and a live-close event both dismiss the dialog.
     */
    @Subscribe
    public void liveEnd(LiveEndEvent event) {
        dismiss();
    }

    @Subscribe
    public void liveEndEvent(LiveCloseEvent event) {
        dismiss();
    }

}
