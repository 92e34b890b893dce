/*
 * Plain holder of one listed user: id, avatar, nickname and sex, each with a getter and setter.
 */
package com.jalnorex.live.bean;

/**
 * A user muted or kicked in a room.
 */
public class LiveShutUpBean {

    private String uid;
    private String avatar;
    private String userNiceName;
    /**
     * Sex is an int code, and a new bean reads 0 until it is set.
     */
    private int sex;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

}
