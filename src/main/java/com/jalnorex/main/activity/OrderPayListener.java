/*
 * Receives the in-app billing result for one server order and reports it back to the server.
 * Success and mismatch both set the change_coin flag and send the purchase data and signature, to
 * payNotify or to payFailNotify, with callbacks that finish the flow. A plain failure sends its
 * error text to payFailNotify and dismisses the dialog, while onError only dismisses the dialog
 * and shows a toast.
 */
package com.jalnorex.main.activity;

import android.text.TextUtils;
import android.util.Log;

import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.billing.GooglePayHelper;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;

class OrderPayListener implements GooglePayHelper.PayListener{
    /**
     * Gives access to the activity and the ordered coin through callback.activity and
     * callback.coin.
     */
    final RequestOrderCallback callback;
    final String orderId;

    OrderPayListener(RequestOrderCallback callback, String orderId) {
        this.callback = callback;
        this.orderId = orderId;
    }

    @Override
    public void onPaySuccess(String purchaseJson, String dataSignature) {
        // Committed before the notify request, so the flag is stored whatever the request's
        // outcome.
        PreferenceUtils.getInstance().putBooleanCommit("change_coin",true);
        CommonHttpUtil.payNotify(purchaseJson, dataSignature, orderId, new PayNotifySuccessCallback(this));
    }

    @Override
    public void onPayFailed(String e) {
        Log.e("charge_fail: ", e);
        // An empty error skips the server report but still dismisses the dialog.
        if(!TextUtils.isEmpty(e)){
            CommonHttpUtil.payFailNotify(e, new PayFailNotifyCallback(this,e));
        }
        if (callback.activity.loadingDialog != null) {
            callback.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPayMismatch(String purchaseJson, String dataSignature) {
        PreferenceUtils.getInstance().putBooleanCommit("change_coin",true);
        CommonHttpUtil.payFailNotify(purchaseJson, dataSignature, dataSignature, new PayNotifyCallback(this));
    }

    @Override
    public void onError(String err) {
        // Returns without touching the dialog or showing a toast once the activity is finishing or
        // destroyed.
        if(callback.activity.isFinishing()||callback.activity.isDestroyed()){
            return;
        }
        if(callback.activity.loadingDialog != null){
            callback.activity.loadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(err)) {
            ToastUtils.showToast(err);
        }
    }
}
