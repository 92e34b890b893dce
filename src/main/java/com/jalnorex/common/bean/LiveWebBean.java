/*
 * Holds a live room's details: room id, stream, a good number, user id, type, nickname, avatar,
 * pull url and anchor level. getPull_url falls back to the stream value when pull_url is missing.
 * getUid turns the int id into text, so that getter never returns null.
 */
package com.jalnorex.common.bean;

import android.text.TextUtils;

public class LiveWebBean {
    private String roomid;
    private String stream;
    private String goodnum;
    private int uid;
    private int type;
    private String user_nicename;
    private String avatar;
    private String pull_url;
    private int anchor_level;

    /**
     * The accessor pair is spelled anchor_lever while the field is anchor_level, so the bean
     * property name differs from the field name; toString also prints the label anchor_lever.
     */
    public int getAnchor_lever() {
        return anchor_level;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGoodnum() {
        return goodnum;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, pull_url "" with stream
     * "abc" returns "abc"; if both are empty, whatever stream holds (null or "") is returned.
     */
    public String getPull_url() {
        if (TextUtils.isEmpty(pull_url)) {
            return stream;
        } else {
            return pull_url;
        }
    }

    public String getRoomid() {
        return roomid;
    }

    public String getStream() {
        return stream;
    }

    public int getType() {
        return type;
    }

    /**
     * Concatenating with "" always yields a String. For example, uid 1024 returns "1024", and an
     * unset uid returns "0".
     */
    public String getUid() {
        return "" + uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setAnchor_lever(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Takes an int even though getUid returns a String, so the setter and getter types differ for
     * the same property.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    /**
     * The text leaves out pull_url, so the address that getPull_url would return does not show
     * here.
     */
    @Override
    public String toString() {
        return "LiveWebBean{" +
                "roomid='" + roomid + '\'' +
                ", stream='" + stream + '\'' +
                ", goodnum='" + goodnum + '\'' +
                ", uid='" + uid + '\'' +
                ", type=" + type +
                ", user_nicename='" + user_nicename + '\'' +
                ", avatar='" + avatar + '\'' +
                ", anchor_lever=" + anchor_level +
                '}';
    }
}
