/*
 * Describes one payment channel: an id, a name, an icon url, the coin options offered, open and
 * auto flags, a type, a rebate and the countries it applies to. The TYPE_ constants give values
 * for type: TYPE_GOOGLE is 0, TYPE_MOL is 1 and TYPE_PAYER_MAX is 2. Each is defined as the
 * previous one plus one, so a constant added after TYPE_PAYER_MAX this way would be 3.
 */
package com.jalnorex.common.bean;

import java.util.List;

/**
 * @explain: 付款类别
 */

public class PayItemBean {
    public static final int TYPE_GOOGLE = 0;
    public static final int TYPE_MOL = TYPE_GOOGLE + 1;
    public static final int TYPE_PAYER_MAX = TYPE_MOL + 1;

    private int channelId;
    private String name;
    private String picUrl;
    /**
     * coins and country are null until set. Their getters hand back the stored list itself, so
     * changes made through a returned list show up in this bean.
     */
    private List<PayItemCoin> coins;
    private boolean isOpen;
    private int type;
    /**
     * setRebate stores any int without a range check.
     */
    private int rebate;//折扣率
    private List<String> country;
    private boolean isAuto;

    public int getChannelId() {
        return channelId;
    }

    public List<PayItemCoin> getCoins() {
        return coins;
    }

    public List<String> getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRebate() {
        return rebate;
    }

    public int getType() {
        return type;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCoins(List<PayItemCoin> coins) {
        this.coins = coins;
    }

    public void setCountry(List<String> country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
