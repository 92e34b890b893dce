/*
 * Handles the server reply to the failure report sent from OrderPayListener.onPayFailed. Either
 * outcome dismisses the loading dialog if the activity is still alive. A success reply also logs a
 * havePay event and clears the stored purchaseJson and purchaseOrder keys.
 */
package com.jalnorex.main.activity;

import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.PreferenceUtils;

class PayFailNotifyCallback extends HttpCallback {
    final OrderPayListener listener;
    final String orderId;

    PayFailNotifyCallback(OrderPayListener payListener,String orderId) {
        this.listener = payListener;
        this.orderId = orderId;
    }

    @Override
    public void onError() {
        super.onError();
        // The reply can arrive after the activity has closed, so each handler checks it is still
        // alive before touching it.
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
        listener.callback.activity.reportPayEvent(orderId,"havePay");
        PreferenceUtils.getInstance().removeKeys("purchaseJson");
        PreferenceUtils.getInstance().removeKeys("purchaseOrder");
        if(listener.callback.activity.loadingDialog != null){
            listener.callback.activity.loadingDialog.dismiss();
        }
    }
}
