package com.jalnorex.common.event;

/**
 * Result of buying a guard in the web page: 0 on success.
 */
public class BuyGuardEvent {
    private final int result;

    public BuyGuardEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
