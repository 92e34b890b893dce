/*
 * Carries one red-packet event for fastjson: the sender's identity and rank, a time value, the
 * packet details as a RedBean and the source room as a GlobalRoomInfo. The keys guard_level,
 * levelicon, red_time and room_info are named on both getter and setter, so parsing and writing
 * use the same key.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GlobalRedPack {

    /**
     * Filled from red_time; it stays 0 when that key is absent.
     */
    private long redTime;
    private String uid;
    private String uname;
    private String level;
    private String levelIcon;
    /**
     * Read from guard_level; it defaults to 0 when the key is missing.
     */
    private int guardLevel;
    private String avatar;
    private RedBean red_info;
    private GlobalRoomInfo roomInfo;

    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "guard_level")

    public int getGuardLevel() {
        return guardLevel;
    }

    public String getLevel() {
        return level;
    }

    @JSONField(name = "levelicon")

    public String getLevelIcon() {
        return levelIcon;
    }

    @JSONField(name = "red_time")

    public long getRedTime() {
        return redTime;
    }

    public RedBean getRed_info() {
        return red_info;
    }

    @JSONField(name = "room_info")
    public GlobalRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    @JSONField(name = "guard_level")

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @JSONField(name = "levelicon")

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    @JSONField(name = "red_time")

    public void setRedTime(long redTime) {
        this.redTime = redTime;
    }

    public void setRed_info(RedBean red_info) {
        this.red_info = red_info;
    }

    @JSONField(name = "room_info")
    public void setRoomInfo(GlobalRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

}
