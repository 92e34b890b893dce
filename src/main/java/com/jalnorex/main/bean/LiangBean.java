/*
 * Describes an item with an id, a name, states, an owner uid, create and end times, and a list of
 * PriceBean options. Each option holds its own id, a liangid, a duration and a coin amount. All
 * scalar values are Strings with no parsing or checks, so callers convert times, durations and
 * coin amounts themselves.
 */
package com.jalnorex.main.bean;

import java.util.List;

public class LiangBean {

    private String id;
    private String name;
    private String state;
    private String create_time;
    private String end_time;
    private String uid;
    /**
     * state, status and u_status are three separate String fields; nothing here derives one from
     * another or keeps them consistent.
     */
    private String status;
    private String u_status;
    /**
     * getPrice returns this list itself, so changes made through it are seen by every holder of
     * this bean. It is null until setPrice runs.
     */
    private List<PriceBean> price;

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getU_status() {
        return u_status;
    }

    public String getUid() {
        return uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setU_status(String u_status) {
        this.u_status = u_status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Being static, a PriceBean can exist without an enclosing LiangBean instance.
     */
    public static class PriceBean {

        private String id;
        private String liangid;
        private String duration;
        private String coin;

        public String getCoin() {
            return coin;
        }

        public String getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public String getLiangid() {
            return liangid;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiangid(String liangid) {
            this.liangid = liangid;
        }
    }
}
