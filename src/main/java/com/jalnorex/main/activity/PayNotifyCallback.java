/*
 * Handles the server reply to the payFailNotify sent when billing reports a mismatch. While the
 * activity is alive, each reply logs havePay. A code of 0 also logs a purchase to the app events
 * logger and tells the pay helper the payment succeeded.
 */
package com.jalnorex.main.activity;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpCallback;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

class PayNotifyCallback extends HttpCallback {
    final OrderPayListener listener;

    PayNotifyCallback(OrderPayListener payListener) {
        this.listener = payListener;
    }

    @Override
    public void onError() {
        super.onError();
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if(listener.callback.activity.isFinishing()||listener.callback.activity.isDestroyed()) {
            return;
        }
        listener.callback.activity.reportPayEvent(listener.orderId,"havePay");
        if (code == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("orderid", listener.orderId);
            bundle.putString("uid", CommonAppConfig.getInstance().getUserId());
            bundle.putString("money", listener.callback.coin.getMoney());
            // Logged value is money divided by 30, kept to two decimals and rounded down; money
            // 100 gives 3.33. A money string that is not a number throws NumberFormatException
            // here.
            BigDecimal decimal = new BigDecimal(listener.callback.coin.getMoney()).divide(new BigDecimal(30), 2, BigDecimal.ROUND_DOWN);
            AppEventsLogger facebookLogger = AppEventsLogger.newLogger(listener.callback.activity);
            facebookLogger.logPurchase(decimal, Currency.getInstance(Locale.US), bundle);
            // payHelper is null once the activity has been destroyed.
            if (listener.callback.activity.payHelper != null) {
                listener.callback.activity.payHelper.notifyPaySuccess();
            }
        }
    }
}
