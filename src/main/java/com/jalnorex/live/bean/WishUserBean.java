/*
 * Plain mutable holder for a user's avatar, coin and user_nicename strings; the default
 * constructor leaves all three null, and coin is kept as text rather than a number.
 */
package com.jalnorex.live.bean;

public class WishUserBean {

    private String avatar;
    private String coin;
    private String user_nicename;

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }
}
