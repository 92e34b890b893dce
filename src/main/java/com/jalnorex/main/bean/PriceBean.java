/*
 * Price record with six string fields, among them id, coin and duration, passed around through
 * Java serialization.
 */
package com.jalnorex.main.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {


    /**
     * Every value, including coin and duration, is stored as a String, so any arithmetic needs
     * parsing by the caller. A field never set stays null.
     */
    private String id;
    private String coin;
    private String liangid;
    private String carid;
    private String f_id;
    private String duration;

    public String getCarid() {
        return carid;
    }

    public String getCoin() {
        return coin;
    }

    public String getDuration() {
        return duration;
    }

    public String getF_id() {
        return f_id;
    }

    public String getId() {
        return id;
    }

    public String getLiangid() {
        return liangid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiangid(String liangid) {
        this.liangid = liangid;
    }
}
