/*
 * Describes the room attached to a GlobalRedPack, mapped by fastjson with mostly string fields.
 * Three properties are renamed: anchorLevel from anchor_level, roomId from roomid and userNiceName
 * from user_nicename. Each is annotated on both getter and setter so both directions agree, and
 * the rest, including game_id, take their keys from their accessor names.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GlobalRoomInfo {

    private String game_id;
    private String userNiceName;
    private String level;
    /**
     * Kept as a String, like level, so the value is carried as text rather than as a number.
     */
    private String anchorLevel;
    private String goodnum;
    private String stream;
    private String uid;
    private String attachments;
    /**
     * Bound to roomid; the lower-case key differs from the field's camel case.
     */
    private String roomId;
    private String avatar;
    /**
     * The only int field; it stays 0 when the JSON lacks the key, so a real 0 can't be told apart
     * from a missing value.
     */
    private int type;

    @JSONField(name = "anchor_level")
    public String getAnchorLevel() {
        return anchorLevel;
    }

    public String getAttachments() {
        return attachments;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public String getLevel() {
        return level;
    }

    @JSONField(name = "roomid")
    public String getRoomId() {
        return roomId;
    }

    public String getStream() {
        return stream;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    @JSONField(name = "user_nicename")

    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "anchor_level")
    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @JSONField(name = "roomid")
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }
}
