/*
 * Handles the server's reply to payFailNotify for one purchase found while restoring orders. On
 * success it clears the stored purchase keys and token set, consumes the purchase with isEnd
 * false, and tracks a havePay event for the purchase's account id. On error it sends the
 * notification once more, through PayFailRetryCallback.
 */
package com.jalnorex.common.billing;

import com.android.billingclient.api.Purchase;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.PreferenceUtils;

class PayFailCallback extends HttpCallback {
    final GooglePayHelper helper;
    final String orderNum;
    final Purchase purchase;
    PayFailCallback(GooglePayHelper helper, Purchase purchase, String orderNum) {
        this.helper = helper;
        this.purchase = purchase;
        this.orderNum = orderNum;
    }

    @Override
    public void onError() {
        super.onError();
        CommonHttpUtil.payFailNotify(orderNum, new PayFailRetryCallback(this));
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        PreferenceUtils.getInstance().removeKeysNow("purchaseJson");
        PreferenceUtils.getInstance().removeKeysNow("purchaseOrder");
        PreferenceUtils.getInstance().clearPurchaseIds();
        helper.consumePurchase(purchase, false, helper.payOrderNum);
        if (purchase.getAccountIdentifiers() != null) {
            helper.reportHavePay(purchase.getAccountIdentifiers().getObfuscatedAccountId());
        }
    }

}
