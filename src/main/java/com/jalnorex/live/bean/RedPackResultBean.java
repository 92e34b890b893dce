/*
 * Plain holder of one line of a red pack's result list, filled through its setters.
 */
package com.jalnorex.live.bean;

/**
 * Who grabbed how much of a red pack.
 */
public class RedPackResultBean {

    private String avatar;
    private String userNiceName;
    /**
     * Kept as text and shown as received, so adding up the grabs needs parsing first.
     */
    private String winCoin;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getWinCoin() {
        return winCoin;
    }

    public void setWinCoin(String winCoin) {
        this.winCoin = winCoin;
    }

}
