/*
 * Handles the server's reply to the order request made by LiveBuyCoinDialog.createOrder. For
 * in-app payment it reads the order id, records "readyToPay", stores the id under purchaseOrder
 * and launches GooglePayHelper with the package's product id. Later billing results go to
 * OrderPayListener. Otherwise it opens the returned pay_url in a web view. Each failure path
 * dismisses the dialog's loader and shows an error; on the billing path the loader stays up until
 * the pay listener or its notify callbacks close it.
 */
package com.jalnorex.live.dialog;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.R;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.billing.GooglePayHelper;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;

class OrderCallback extends HttpCallback {
    final LiveBuyCoinDialog dialog;
    /**
     * createOrder passes true, so replies take the billing branch.
     */
    final boolean inAppPay;
    final PayItemCoin coin;

    /// <param name="dialog">所属的父对话框，通常是一个购买金币的弹窗 </param>
    /// <param name="inAppPay">指示是否为 in-app 内购，true 表示是内购，false 表示第三方支付 </param>
    /// <param name="coin">待充值的金币信息，包含对应的货币项，如金额、金币数量等。</param>
    OrderCallback(LiveBuyCoinDialog dialog, boolean inAppPay, PayItemCoin coin) {
        this.dialog = dialog;
        this.inAppPay = inAppPay;
        this.coin = coin;
    }

    @Override
    public void onError() {
        super.onError();
        // Once the dialog is no longer showing, no loader or toast work is done.
        if (!dialog.isShowingDialog()) {
            return;
        }
        if (dialog.loadingDialog != null) {
            dialog.loadingDialog.dismiss();
        }
        ToastUtils.showToastFromRes(R.string.get_order_err);
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0 && info != null && info.length > 0 && info[0] != null) {
            try {
                DebugLog.logError(dialog.logTag, "请求订单结果:" + info[0]);
                if (inAppPay) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String orderId = obj != null ? obj.getString("orderid") : null;
                    // Both the order id and the package's product id are required; if either is
                    // empty, the loader is closed and an order error is shown.
                    if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(coin.getProductId())) {
                        dialog.trackPayEvent(orderId, "readyToPay");
                        // Stored before billing starts; PayNotifyCallback and
                        // PayFailNotifyCallback remove it once the server answers.
                        PreferenceUtils.getInstance()
                                .putString("purchaseOrder", orderId);
                        // "inapp" is passed as the purchase type; the listener keeps this order id
                        // so later reports refer to the same order.
                        GooglePayHelper pay = new GooglePayHelper(dialog.context, new OrderPayListener(this, orderId), orderId, coin.getProductId(), "inapp");
                        DebugLog.logError(dialog.logTag, "支付参数:orderId=" + orderId + ",purchaseId=" + coin.getProductId());
                        pay.setPayOrderNum(orderId);
                        pay.pay();
                    } else {
                        if (dialog.loadingDialog != null) {
                            dialog.loadingDialog.dismiss();
                        }
                        ToastUtils.showToastFromRes(com.jalnorex.live.R.string.get_order_err);
                    }
                } else {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        if (obj != null) {
                            String orderId = obj.getString("orderid");
                            String payUrl = obj.getString("pay_url");
                            WebViewActivity.startWebViewDirectFinish(dialog.context, payUrl, true, false);
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("三方支付转换错误:", e);
                    } finally {
                        // The loader is closed whether or not the reply parsed, but only while the
                        // dialog is still showing.
                        if (dialog.isShowingDialog()) {
                            if (dialog.loadingDialog != null) {
                                dialog.loadingDialog.dismiss();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                JsonLogger.logJsonError("MyCreditA:", e);
                if (dialog.loadingDialog != null) {
                    dialog.loadingDialog.dismiss();
                }
                ToastUtils.showToastFromRes(com.jalnorex.live.R.string.get_order_err);
            }
        } else {
            // A non-zero code or empty info shows the server message, unless the dialog is already
            // gone.
            if (!dialog.isShowingDialog()) {
                return;
            }
            if (dialog.loadingDialog != null) {
                dialog.loadingDialog.dismiss();
            }
            DebugLog.logError(dialog.logTag, "返回错误信息:" + msg);
            ToastUtils.showToast(msg);
        }
    }
}
