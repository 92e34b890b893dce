/*
 * Receives GooglePayHelper's outcome for one order and reports it to the server. On success or
 * mismatch it first commits change_coin=true, then sends data and signature through payNotify to
 * PayNotifyCallback, or data through payFailNotify to PayReportCallback. On failure it reports the
 * helper's order id to PayFailNotifyCallback and closes the loader. On error it closes the loader
 * and toasts the message. The dialog is reached through orderCallback.
 */
package com.jalnorex.live.dialog;

import android.text.TextUtils;

import com.jalnorex.common.billing.GooglePayHelper;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;

class OrderPayListener implements GooglePayHelper.PayListener {
    final OrderCallback orderCallback;
    final String orderId;

    /// <param name="orderCallback"> 关联的订单回调，用于在支付过程中与订单进行交互  </param>
    /// <param name="orderId">当前支付的订单 ID，用于标识和关联支付信息  </param>
    OrderPayListener(OrderCallback orderCallback, String orderId) {
        this.orderCallback = orderCallback;
        this.orderId = orderId;
    }

    @Override
    public void onPaySuccess(String data, String signature) {
        PreferenceUtils.getInstance()
                .putBooleanCommit("change_coin", true);
        CommonHttpUtil.payNotify(data, signature, orderId, new PayNotifyCallback(this));
    }

    @Override
    public void onPayFailed(String orderId) {
        // This parameter shadows the field and holds the id supplied by the helper; an empty id
        // skips the server report, but the loader is still closed.
        if (!TextUtils.isEmpty(orderId)) {
            CommonHttpUtil.payFailNotify(orderId, new PayFailNotifyCallback(this, orderId));
        }
        if (orderCallback.dialog.loadingDialog != null) {
            orderCallback.dialog.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPayMismatch(String data, String signature) {
        PreferenceUtils.getInstance()
                .putBooleanCommit("change_coin", true);
        CommonHttpUtil.payFailNotify(data, new PayReportCallback(this));
    }

    @Override
    public void onError(String msg) {
        // Nothing is shown after the dialog has gone; the message is logged only while it is
        // showing.
        if (!orderCallback.dialog.isShowingDialog()) {
            return;
        }
        if (orderCallback.dialog.loadingDialog != null) {
            orderCallback.dialog.loadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
        DebugLog.logError(orderCallback.dialog.logTag, msg);
    }
}
