/*
 * Centered dialog, also reachable through its route path, offering two ways to get chat time: pay
 * coins directly or open PinkVipActivity. It shows the price from the "money" argument when
 * present and otherwise from coinAmount. A coin purchase with code 0, or RESULT_OK from the VIP
 * activity, calls PaidListener.onPaid and closes. A failed purchase shows its message, and code
 * 1001 also opens the coin page.
 */
package com.jalnorex.live.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.PinkVipActivity;

import java.text.MessageFormat;

/**
 * 购买聊天时长弹窗
 */
@Route(path = "/live/dialog/PinkChargeDialogFragment")
public class PinkChargeDialogFragment extends AbsDialogFragment {

    private ImageView closeButton;
    private TextView moneyText;
    /**
     * Notified after either payment path succeeds; when it is null, success just dismisses.
     */
    private PaidListener paidListener;
    /**
     * Shown only when no "money" argument is given; as a default int it renders as "0" followed by
     * the coin_time label.
     */
    private int coinAmount;


    @Override
    protected int getThemeResId() {
        return R.style.dialog4;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pink_charge;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        params.windowAnimations = R.style.dialogCenterAnim;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        closeButton = (ImageView) findView(R.id.dialog_new_user_close);
        moneyText = (TextView) findView(R.id.tv_charge_money);
        findView(R.id.coin_cns).setOnClickListener(v -> onChargeClick(v));
        findView(R.id.open_layout).setOnClickListener(v -> onOpenVipClick(v));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With "money" = "30" the text reads "30 " plus the coin_time string. A missing bundle or
        // key falls back to coinAmount.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("money")) {
                moneyText.setText(MessageFormat.format("{0} {1}", bundle.getString("money"), context.getString(R.string.coin_time)));
            } else {
                moneyText.setText(MessageFormat.format("{0} {1}", coinAmount,
                        context.getString(R.string.coin_time)));
            }
        } else {
            moneyText.setText(MessageFormat.format("{0} {1}", coinAmount,
                    context.getString(R.string.coin_time)));
        }
    }

    private void onOpenVipClick(View v) {
        // Request code 101 is the one onActivityResult checks before treating the result as paid.
        startActivityForResult(new Intent(context, PinkVipActivity.class), 101);
    }

    private void onChargeClick(View v) {
        buyChat();
    }

    /**
     * 购买聊天时长
     */
    private void buyChat() {
        CommonHttpUtil.buyChatUp(1, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 0 closes after notifying; any other code keeps the dialog open and toasts
                // msg.
                if (code == 0) {
                    if (paidListener != null) {
                        paidListener.onPaid();
                    }
                    dismiss();
                } else {
                    ToastUtils.showToast(msg);
                    // Code 1001 additionally opens the coin page after the toast.
                    if (code == 1001) {
                        RouteNavigator.openMyCoin(context);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 101 counts as paid; cancelled or other results leave the
        // dialog open.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (paidListener != null) {
                paidListener.onPaid();
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the purchase request by its tag when the fragment is destroyed.
        CommonHttpUtil.cancel("BuyChatUp");
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public interface PaidListener {
        void onPaid();
    }

}
