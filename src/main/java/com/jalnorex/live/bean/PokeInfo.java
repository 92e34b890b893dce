/*
 * Groups a follow flag, a message text and two PokeBean records, userInfo and vjInfo. msg defaults
 * to "" and is null only if set so, while follow and both PokeBean references stay null until
 * assigned.
 */
package com.jalnorex.live.bean;

public class PokeInfo {
    private String follow;
    private String msg = "";
    private PokeBean userInfo;
    private PokeBean vjInfo;

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public PokeBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PokeBean userInfo) {
        this.userInfo = userInfo;
    }

    public PokeBean getVjInfo() {
        return vjInfo;
    }

    public void setVjInfo(PokeBean vjInfo) {
        this.vjInfo = vjInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
