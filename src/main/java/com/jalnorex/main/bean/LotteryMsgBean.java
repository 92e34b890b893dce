/*
 * Lottery record made of String fields: id, addtime, r_id, uid, diamond, user_nicename,
 * lottery_name and lottery_price, each with a plain getter and setter. It is Serializable, so Java
 * serialization handles it as long as every field stays serializable.
 */
package com.jalnorex.main.bean;

import java.io.Serializable;

public class LotteryMsgBean implements Serializable {

    private String id;
    private String addtime;
    private String r_id;
    private String uid;
    /**
     * diamond and lottery_price are amounts held as text. Parse them before comparing, because as
     * strings "100" sorts before "20".
     */
    private String diamond;
    private String user_nicename;
    private String lottery_name;

    public String getAddtime() {
        return addtime;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getId() {
        return id;
    }

    public String getLottery_name() {
        return lottery_name;
    }

    public String getLottery_price() {
        return lottery_price;
    }

    public String getR_id() {
        return r_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLottery_name(String lottery_name) {
        this.lottery_name = lottery_name;
    }

    public void setLottery_price(String lottery_price) {
        this.lottery_price = lottery_price;
    }

    public void setR_id(String r_id) {
        this.r_id = r_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    /**
     * Declaring this field after the setters has no effect; like the other fields, it defaults to
     * null.
     */
    private String lottery_price;
}
