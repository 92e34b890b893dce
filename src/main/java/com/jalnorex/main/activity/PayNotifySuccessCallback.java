/*
 * Handles the server reply to payNotify after a successful in-app purchase. If the activity is
 * alive, any reply clears the stored purchaseJson and purchaseOrder keys, logs havePay and
 * dismisses the loading dialog. Code 0 then logs the purchase value, notifies the pay helper and
 * shows a success toast. Other codes log the server message and show it as a toast. A transport
 * error only dismisses the dialog.
 */
package com.jalnorex.main.activity;

import android.os.Bundle;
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

class PayNotifySuccessCallback extends HttpCallback {
    final OrderPayListener listener;

    PayNotifySuccessCallback(OrderPayListener payListener) {
        this.listener = payListener;
    }

    @Override
    public void onError() {
        super.onError();
        if(listener.callback.activity.isFinishing()||listener.callback.activity.isDestroyed()) {
            return;
        }
        if(listener.callback.activity.loadingDialog != null){
            listener.callback.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if(listener.callback.activity.isFinishing()||listener.callback.activity.isDestroyed()) {
            return;
        }
        // Keys are cleared for any code, so a non-zero reply also drops the stored purchase.
        PreferenceUtils.getInstance().removeKeys("purchaseJson");
        PreferenceUtils.getInstance().removeKeys("purchaseOrder");
        listener.callback.activity.reportPayEvent(listener.orderId,"havePay");
        if(listener.callback.activity.loadingDialog != null){
            listener.callback.activity.loadingDialog.dismiss();
        }
        if (code == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("orderid", listener.orderId);
            bundle.putString("uid", CommonAppConfig.getInstance().getUserId());
            bundle.putString("money", listener.callback.coin.getMoney());
            // Same conversion as in PayNotifyCallback: money 300 becomes 10.00, and 45 becomes
            // 1.50.
            BigDecimal decimal = new BigDecimal(listener.callback.coin.getMoney()).divide(new BigDecimal(30), 2, BigDecimal.ROUND_DOWN);
            AppEventsLogger facebookLogger = AppEventsLogger.newLogger(listener.callback.activity);
            facebookLogger.logPurchase(decimal, Currency.getInstance(Locale.US), bundle);
            if (listener.callback.activity.payHelper != null) {
                listener.callback.activity.payHelper.notifyPaySuccess();
            }
            ToastUtils.showToastFromRes(R.string.buy_success);
        } else {
            Log.e("payNotify  :  ", msg);
            ToastUtils.showToast(msg);
        }
    }
}
