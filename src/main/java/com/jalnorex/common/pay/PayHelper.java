package com.jalnorex.common.pay;

import android.app.Activity;

/**
 * Recharge settings of a screen (order services of the web-pay channels, pay page, whether this
 * is the first recharge) and the report of a finished payment to its listener.
 */
public class PayHelper {

    private Activity activity;
    private String aliOrderAction;
    private String wxOrderAction;
    private String payUrl;
    private boolean firstCoin;
    private PayStateListener payStateListener;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setAliOrderAction(String aliOrderAction) {
        this.aliOrderAction = aliOrderAction;
    }

    public void setWxOrderAction(String wxOrderAction) {
        this.wxOrderAction = wxOrderAction;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setFirstCoin(boolean firstCoin) {
        this.firstCoin = firstCoin;
    }

    public void setPayStateListener(PayStateListener listener) {
        payStateListener = listener;
    }

    /**
     * The server confirmed the payment.
     */
    public void notifyPaySuccess() {
        if (payStateListener != null) {
            payStateListener.onPaySuccess();
        }
    }

    public void release() {
        payStateListener = null;
        activity = null;
    }
}
