/*
 * Holds one int count, set in the constructor and never changed.
 */
package com.jalnorex.common.event;

public class CoinCount {
    private int count;

    public CoinCount(final int count) {
        super();
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
