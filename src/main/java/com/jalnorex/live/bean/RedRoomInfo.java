/*
 * Plain holder for a room and user summary in which every field is a string: levels, avatar,
 * nickname, uid, room id, stream, attachments and goodnum. fastjson annotations map anchor_level,
 * user_nicename and roomid onto camelCase properties. The rest bind by their own names.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class RedRoomInfo {

    private String anchorLevel;
    private String level;
    private String avatar;
    private String userNiceName;
    private String uid;
    private String roomId;
    private String stream;
    /**
     * Kept as one raw string; any structure inside it is left for callers to parse.
     */
    private String attachments;
    private String goodnum;

    @JSONField(name = "anchor_level")
    public String getAnchorLevel() {
        return anchorLevel;
    }

    @JSONField(name = "anchor_level")
    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "roomid")
    public String getRoomId() {
        return roomId;
    }

    @JSONField(name = "roomid")
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    /**
     * Unlike PokeBean's annotated goodNum, this pair has no JSONField, so the property name is
     * goodnum as written.
     */
    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }
}
