/*
 * Holds one user's profile data as strings: ids, nickname, avatar URLs, sex, birthday, levels,
 * coin, stream, goodnum and a level icon. The JSONField pairs map the JSON keys avatar_thumb,
 * user_nicename, level_anchor, goodnum and levelicon onto camelCase properties. The other fields
 * bind by their own names. PokeInfo holds two of these objects.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PokeBean {

    /**
     * Starts as an empty string rather than null, so getRoomId returns "" when nothing was set;
     * setRoomId(null) can still store null.
     */
    private String roomId = "";
    private String id;
    private String userNiceName;
    private String avatar;
    private String avatarThumb;
    private String sex;
    private String birthday;
    private String level;
    private String levelAnchor;
    /**
     * coin and the level fields are strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String coin;
    private String stream;
    private String goodNum;
    private String levelIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Getter and setter carry the same key so that output and input agree; changing only one of
     * them would make them differ.
     */
    @JSONField(name = "avatar_thumb")
    public String getAvatarThumb() {
        return avatarThumb;
    }

    @JSONField(name = "avatar_thumb")
    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @JSONField(name = "level_anchor")
    public String getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(String levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @JSONField(name = "goodnum")
    public String getGoodNum() {
        return goodNum;
    }

    @JSONField(name = "goodnum")
    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    @JSONField(name = "levelicon")
    public String getLevelIcon() {
        return levelIcon;
    }

    @JSONField(name = "levelicon")
    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }
}
