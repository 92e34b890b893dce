/*
 * Handles the server reply to payNotify after a successful purchase. It does nothing unless the
 * dialog is still showing. Then it clears the stored purchase keys, records "havePay" and closes
 * the loader, whatever the code. With code 0 it logs a purchase to app events, refreshes the
 * balance and shows a success toast; other codes show the server message.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

class PayNotifyCallback extends HttpCallback {
    final OrderPayListener payListener;

    PayNotifyCallback(OrderPayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onError() {
        super.onError();
        if (!payListener.orderCallback.dialog.isShowingDialog()) {
            return;
        }
        if (payListener.orderCallback.dialog.loadingDialog != null) {
            payListener.orderCallback.dialog.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (!payListener.orderCallback.dialog.isShowingDialog()) {
            return;
        }
        PreferenceUtils.getInstance()
                .removeKeys("purchaseJson");
        PreferenceUtils.getInstance()
                .removeKeys("purchaseOrder");
        payListener.orderCallback.dialog.trackPayEvent(payListener.orderId, "havePay");
        if (payListener.orderCallback.dialog.loadingDialog != null) {
            payListener.orderCallback.dialog.loadingDialog.dismiss();
        }
        // The stored keys were already cleared above, so a non-zero code does not keep them for a
        // retry.
        if (code == 0) {
            Bundle parameters = new Bundle();
            parameters.putString("orderid", payListener.orderId);
            parameters.putString("uid", CommonAppConfig.getInstance()
                    .getUserId());
            parameters.putString("money", payListener.orderCallback.coin.getMoney());
            if (!TextUtils.isEmpty(payListener.orderCallback.coin.getMoney())) {
                // The value is the package money divided by 30, cut to two decimals and sent as US
                // dollars. Money "100" gives 3.33 and "99" gives 3.30. Empty money skips the log,
                // though the bundle is built anyway.
                AppEventsLogger.newLogger(payListener.orderCallback.dialog.context)
                        .logPurchase(new BigDecimal(payListener.orderCallback.coin.getMoney())
                                .divide(new BigDecimal(30), 2, BigDecimal.ROUND_DOWN), Currency.getInstance(Locale.US), parameters);
            }
            // refreshBalance accepts the new balance only if it is larger than the stored one.
            payListener.orderCallback.dialog.refreshBalance();
            ToastUtils.showToastFromRes(R.string.buy_success);
        } else {
            Log.e("payNotify  :  ",msg);
            ToastUtils.showToast(msg);
        }
    }
}
