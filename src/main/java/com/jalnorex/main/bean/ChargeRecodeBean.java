/*
 * Records one top-up with its time, money, unit and coin amount.
 */
package com.jalnorex.main.bean;

/**
 * 充值记录 实体类. addtime is in seconds.
 **/
public class ChargeRecodeBean {

    /**
     * Stored as a long number of seconds. Java time APIs expect milliseconds, so multiply by 1000
     * before using them.
     */
    private long addtime;
    private String money;
    private String unit;
    private String coin;

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
