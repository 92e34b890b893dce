/*
 * Plain holder of three strings, total, uid and avatar, with matching getters and setters and no
 * logic; total is kept as a string.
 */
package com.jalnorex.main.bean;

public class UserHomeConBean {
    private String total;
    private String uid;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
