package com.jalnorex.common.pay;

/**
 * Outcome of a recharge started by PayHelper.
 */
public interface PayStateListener {
    default void onPaySuccess() {
    }

    default void onPayFailed() {
    }
}
