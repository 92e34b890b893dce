/*
 * Holds one game result entry: avatar, nickname, game name, gift icon, an amount string and two
 * int flags. The accessors use camelCase names such as getGameName while the fields keep
 * snake_case. A JavaBean-based mapper therefore sees the properties gameName, giftIcon, isGift and
 * coinType, not the field names.
 */
package com.jalnorex.live.bean;

public class GlobalGameBean {

    private String avatar;
    private String nickname;
    private String game_name;
    private String gift_icon;
    /**
     * num is a String, so any total or comparison needs parsing first.
     */
    private String num;
    private int is_gift;
    private int coin_type;

    public String getAvatar() {
        return avatar;
    }

    public int getCoinType() {
        return coin_type;
    }

    public String getGameName() {
        return game_name;
    }

    public String getGiftIcon() {
        return gift_icon;
    }

    public int getIsGift() {
        return is_gift;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNum() {
        return num;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoinType(int coin_type) {
        this.coin_type = coin_type;
    }

    public void setGameName(String game_name) {
        this.game_name = game_name;
    }

    public void setGiftIcon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public void setIsGift(int is_gift) {
        this.is_gift = is_gift;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(String num) {
        this.num = num;
    }


}
