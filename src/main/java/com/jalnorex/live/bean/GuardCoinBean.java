/*
 * Holds three text values of one plan (id, month and coin); each is null until set and is returned
 * exactly as stored.
 */
package com.jalnorex.live.bean;

/**
 * One guard plan: how many months and what it costs.
 */
public class GuardCoinBean {

    private String id;
    private String month;
    /**
     * Stored as text, so any arithmetic on the price needs parsing first.
     */
    private String coin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

}
