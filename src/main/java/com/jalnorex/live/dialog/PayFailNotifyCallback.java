/*
 * Handles the server reply after a failed purchase was reported. Any reply records "havePay" for
 * the order. While the dialog is still showing, it also clears the stored purchaseJson and
 * purchaseOrder keys and closes the loader. A network error only closes the loader, and only if
 * the dialog is showing.
 */
package com.jalnorex.live.dialog;

import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.PreferenceUtils;

class PayFailNotifyCallback extends HttpCallback {
    final OrderPayListener payListener;
    final String orderId;

    PayFailNotifyCallback(OrderPayListener payListener, String orderId) {
        this.payListener = payListener;
        this.orderId = orderId;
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
        // Recorded before the showing check and without looking at the code, so the event is sent
        // even after the dialog has closed.
        payListener.orderCallback.dialog.trackPayEvent(orderId, "havePay");
        if (!payListener.orderCallback.dialog.isShowingDialog()) {
            return;
        }
        PreferenceUtils.getInstance()
                .removeKeys("purchaseJson");
        PreferenceUtils.getInstance()
                .removeKeys("purchaseOrder");
        if (payListener.orderCallback.dialog.loadingDialog != null) {
            payListener.orderCallback.dialog.loadingDialog.dismiss();
        }
    }
}
