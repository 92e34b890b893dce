/*
 * Second and last attempt at PayFailCallback's server notification. Its success path repeats that
 * callback's steps, reading the helper and the purchase from it. It does not override onError, so
 * a failure here makes no further request.
 */
package com.jalnorex.common.billing;

import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.PreferenceUtils;

class PayFailRetryCallback extends HttpCallback {
    private final PayFailCallback callback;
    PayFailRetryCallback(PayFailCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        PreferenceUtils.getInstance().removeKeysNow("purchaseJson");
        PreferenceUtils.getInstance().removeKeysNow("purchaseOrder");
        PreferenceUtils.getInstance().clearPurchaseIds();
        callback.helper.consumePurchase(callback.purchase, false, callback.helper.payOrderNum);
        if (callback.purchase.getAccountIdentifiers() != null) {
            callback.helper.reportHavePay(callback.purchase.getAccountIdentifiers().getObfuscatedAccountId());
        }
    }
}
