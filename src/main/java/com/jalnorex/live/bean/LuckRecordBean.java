/*
 * Holds one lucky-gift record row: sender id and nickname, a time string, gift id, icon and count,
 * the coin spent, the multiplier and its coin result, and an int flag for showing the coin. Unlike
 * the gift beans, gift_id, coin and multiple_coin are ints here.
 */
package com.jalnorex.live.bean;

public class LuckRecordBean {
    private String uid;
    private String time;
    private int gift_id;
    private String gifticon;
    private int gift_count;
    private int coin;
    private int is_show_coin;
    private int multiple;
    private int multiple_coin;
    private String user_nicename;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getGifticon() {
        return gifticon;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    /**
     * The getter is getGiftCount while the setter is setGift_count, so a parser matching on
     * accessor names sees two different property names for the same field.
     */
    public int getGiftCount() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getMultipleCoin() {
        return multiple_coin;
    }

    public void setMultiple_coin(int multiple_coin) {
        this.multiple_coin = multiple_coin;
    }

    /**
     * Two getter/setter pairs, userNicename and user_nicename, read and write the same field, so
     * either spelling fills it and whichever is set last wins.
     */
    public String getUserNicename() {
        return user_nicename;
    }

    public void setUserNicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    /**
     * is_show_coin is kept as the int the record supplies; this class gives its values no meaning
     * of its own.
     */
    public int getIsShowCoin() {
        return is_show_coin;
    }

    public void setIsShowCoin(int is_show_coin) {
        this.is_show_coin = is_show_coin;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }
}
