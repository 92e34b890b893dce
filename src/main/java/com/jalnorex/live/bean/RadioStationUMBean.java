/*
 * Holds one list entry with its own id, the user's uid, avatar, nickname, level string, a
 * FrameAvBean header frame, and int micStatus and sex values. Unlike RadioStationGuestBean, it
 * does not override equals or hashCode. Collections therefore compare these entries by object
 * identity.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.FrameAvBean;

/**
 * 电台升嘉宾请求列表项
 */
public class RadioStationUMBean {

    /**
     * id and uid are separate values, so code that matches entries must compare the right one.
     */
    private String id;
    private String uid;
    private String avatar;
    private String userNicename;
    private String userLevel;
    private FrameAvBean headerFrame;
    /**
     * micStatus and sex are plain ints with no constants here; their meaning comes from whatever
     * code fills them.
     */
    private int micStatus;
    private int sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getUserNicename() {
        return userNicename;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public FrameAvBean getHeaderFrame() {
        return headerFrame;
    }

    public void setHeaderFrame(FrameAvBean headerFrame) {
        this.headerFrame = headerFrame;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

}
