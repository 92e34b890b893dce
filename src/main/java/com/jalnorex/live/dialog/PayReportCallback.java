/*
 * Handles the server reply after a mismatched purchase was reported through payFailNotify. Every
 * reply records "havePay". With code 0 it logs the same app-events purchase as PayNotifyCallback
 * and refreshes the dialog's balance. It does not check whether the dialog is showing, does not
 * touch the loader, and leaves purchaseJson and purchaseOrder in preferences.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpCallback;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

class PayReportCallback extends HttpCallback {
    final OrderPayListener payListener;

    PayReportCallback(OrderPayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onError() {
        super.onError();
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        payListener.orderCallback.dialog.trackPayEvent(payListener.orderId, "havePay");
        if (code == 0) {
            Bundle parameters = new Bundle();
            parameters.putString("orderid", payListener.orderId);
            parameters.putString("uid", CommonAppConfig.getInstance()
                    .getUserId());
            parameters.putString("money", payListener.orderCallback.coin.getMoney());
            if (!TextUtils.isEmpty(payListener.orderCallback.coin.getMoney())) {
                // Money is divided by 30, rounded down to two decimals and sent in US dollars;
                // "100" gives 3.33.
                AppEventsLogger.newLogger(payListener.orderCallback.dialog.context)
                        .logPurchase(new BigDecimal(payListener.orderCallback.coin.getMoney())
                                .divide(new BigDecimal(30), 2, BigDecimal.ROUND_DOWN), Currency.getInstance(Locale.US), parameters);
            }
            payListener.orderCallback.dialog.refreshBalance();
        }
    }
}
