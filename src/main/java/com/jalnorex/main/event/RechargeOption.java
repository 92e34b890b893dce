/*
 * Mutable holder pairing a coin count and a name with a PayItemBean. The accessors do no
 * validation, and fields stay zero or null until set.
 */
package com.jalnorex.main.event;

import com.jalnorex.common.bean.PayItemBean;

public class RechargeOption {

    private int coins;
    private String name;
    private PayItemBean item;

    public int getCoins() {
        return coins;
    }

    public String getName() {
        return name;
    }

    public PayItemBean getItem() {
        return item;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItem(PayItemBean item) {
        this.item = item;
    }
}
