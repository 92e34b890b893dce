/*
 * Handles the server's reply to the getOrder request from MyCreditActivity.requestOrder. A reply
 * with code 0 and a non-null first info string is parsed as JSON. For in-app payment, its orderid
 * is stored, reported as readyToPay and used to start a billing purchase whose result goes to an
 * OrderPayListener. Otherwise its pay_url opens in a web view. An error, or a reply without a
 * usable first entry, dismisses the loading dialog and shows a toast while the activity is alive.
 */
package com.jalnorex.main.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.R;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.billing.GooglePayHelper;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;

class RequestOrderCallback extends HttpCallback {
    final MyCreditActivity activity;
    /**
     * True only for order type 4; chooses billing over the web pay page.
     */
    final  boolean isAndroidPay;
    /**
     * Coin the order was built for; its product id goes to billing and its money to the purchase
     * logs.
     */
    final  PayItemCoin coin;

    RequestOrderCallback(MyCreditActivity activity, boolean isAndroidPay, PayItemCoin coin) {
        this.activity = activity;
        this.isAndroidPay = isAndroidPay;
        this.coin = coin;
    }


    @Override
    public void onError() {
        super.onError();
        if(activity.isFinishing()||activity.isDestroyed()){
            return;
        }
        if(activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        ToastUtils.showToastFromRes(R.string.get_order_err);
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // info[0] holds the order JSON. A non-zero code, or a missing or null first entry, goes to
        // the branch that shows the server message.
        if (code == 0 && info != null && info.length > 0 && info[0] != null) {
            try {
                DebugLog.logError("MyCreditActivity","请求订单结果:"+info[0]);
                String url;
                if(isAndroidPay){
                    JSONObject obj = JSON.parseObject(info[0]);
                    String order = obj.getString("orderid");
                    // Needs an order id and a product id on the selected coin; if either is empty,
                    // no purchase is started.
                    if (!TextUtils.isEmpty(order) && !TextUtils.isEmpty(activity.selectedCoin.getProductId())) {
                        activity.reportPayEvent(order,"readyToPay");
                        // Stored so the order id outlives this callback; PayNotifySuccessCallback
                        // and PayFailNotifyCallback remove it.
                        PreferenceUtils.getInstance().putString("purchaseOrder",order);
                        // The listener holds this callback and the order id, which gives the
                        // billing result access to the activity and the coin; the product type is
                        // inapp.
                        GooglePayHelper googlePayHelper = new GooglePayHelper(activity,new OrderPayListener(this,order),order,coin.getProductId(),"inapp");
                        DebugLog.logError("MyCreditActivity","支付参数:orderId="+order+",purchaseId="+coin.getProductId());
                        googlePayHelper.setPayOrderNum(order);
                        googlePayHelper.pay();
                    }
                }else{
                    // This inner try catches parse errors of the pay reply, and its finally
                    // dismisses the dialog unless the activity is finishing or destroyed.
                    try {
                        JSONObject payObj = JSON.parseObject(info[0]);
                        if (payObj != null) {
                            String order = payObj.getString("orderid");
                            url = payObj.getString("pay_url");
                            WebViewActivity.startWebViewDirectFinish(activity, url,true,false);
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("三方支付转换错误:",e);
                    }finally {
                        if(activity.isFinishing()||activity.isDestroyed()){
                            return;
                        }
                        if(activity.loadingDialog != null){
                            activity.loadingDialog.dismiss();
                        }
                    }
                }

            } catch (JSONException e) {
                // Parse errors on the billing path are only logged.
                JsonLogger.logJsonError("MyCreditA:",e);
            }
        } else {
            if(activity.isFinishing()||activity.isDestroyed()){
                return;
            }
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            DebugLog.logError("MyCreditActivity","返回错误信息:"+msg);
            ToastUtils.showToast(msg);
        }
    }
}
