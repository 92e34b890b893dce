/*
 * One entry with int coin, id, silverCoin and sysSilverCoin values plus an isChecked flag.
 */
package com.jalnorex.main.bean;

public class PaySilverItem {


    private int coin;
    private int id;
    private int silverCoin;
    private int sysSilverCoin;
    /**
     * Changed only through setChecked. Nothing in this class sets it otherwise, so a new object
     * starts as false.
     */
    private boolean isChecked;

    public int getCoin() {
        return coin;
    }

    public int getId() {
        return id;
    }

    public int getSilverCoin() {
        return silverCoin;
    }

    public int getSysSilverCoin() {
        return sysSilverCoin;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Affects this item alone, so any exclusivity among several items is up to the caller.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSilverCoin(int silverCoin) {
        this.silverCoin = silverCoin;
    }

    public void setSysSilverCoin(int sysSilverCoin) {
        this.sysSilverCoin = sysSilverCoin;
    }
}
