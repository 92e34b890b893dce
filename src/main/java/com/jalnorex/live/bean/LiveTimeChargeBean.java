/*
 * Holds one selectable coin amount for time-based charging together with whether it is the
 * currently checked choice.
 */
package com.jalnorex.live.bean;

public class LiveTimeChargeBean {
    private int mCoin;
    private boolean mChecked;

    /**
     * The no-argument constructor leaves the coin at 0 and the choice unchecked; the one-argument
     * form sets only the coin and also leaves it unchecked.
     */
    public LiveTimeChargeBean() {
    }

    public LiveTimeChargeBean(int coin) {
        mCoin = coin;
    }

    public LiveTimeChargeBean(int coin, boolean checked) {
        mCoin = coin;
        mChecked = checked;
    }

    public int getCoin() {
        return mCoin;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    public void setCoin(int coin) {
        this.mCoin = coin;
    }
}
