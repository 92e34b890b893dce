/*
 * Holds one user row of a history list, as nested in HistoryDataBean.sons, and mapped by fastjson.
 * Most @JSONField names repeat the field names, but a few differ: isLiving reads isliving,
 * levelAnchor reads level_anchor and votes reads votestotal. Each of these is annotated on both
 * getter and setter so parsing and writing agree, while header_frame has no annotation and takes
 * its key from its accessor names.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.bean.FrameAvBean;

public class HistoryUserBean {
    private String id;
    /**
     * The enclosing HistoryDataBean also has a day field, which holds its own value.
     */
    private String day;
    private String uid;
    private String identity;
    /**
     * Read from isliving as an int, not a boolean; it is 0 when the key is missing.
     */
    private int isLiving;
    private int level;
    private String avatar;
    /**
     * Filled from votestotal, not votes, and kept as a String.
     */
    private String votes;
    /**
     * An int flag from isattention; an absent key leaves it at 0.
     */
    private int isattention;
    private String user_nicename;
    private String signature;
    /**
     * Read from level_anchor; the matching icon is a separate String, level_anchor_icon.
     */
    private int levelAnchor;
    /**
     * sex is an int code; a missing value gives 0.
     */
    private int sex;
    private String liveid;
    private String level_anchor_icon;

    private FrameAvBean header_frame;

    @JSONField(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "day")
    public String getDay() {
        return day;
    }
    public FrameAvBean getHeader_frame() {
        return header_frame;
    }
    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "identity")
    public String getIdentity() {
        return identity;
    }


    @JSONField(name = "isliving")
    public int getIsLiving() {
        return isLiving;
    }

    @JSONField(name = "isattention")

    public int getIsattention() {
        return isattention;
    }

    @JSONField(name = "level")

    public int getLevel() {
        return level;
    }

    @JSONField(name = "level_anchor")
    public int getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "level_anchor_icon")
    public String getLevel_anchor_icon() {
        return level_anchor_icon;
    }

    @JSONField(name = "liveid")

    public String getLiveid() {
        return liveid;
    }


    @JSONField(name = "sex")

    public int getSex() {
        return sex;
    }

    @JSONField(name = "signature")
    public String getSignature() {
        return signature;
    }

    @JSONField(name = "uid")
    public String getUid() {
        return uid;
    }

    @JSONField(name = "user_nicename")
    public String getUser_nicename() {
        return user_nicename;
    }

    /**
     * This name must match the one on setVotes, or written JSON and parsed JSON would use
     * different keys for the same field.
     */
    @JSONField(name = "votestotal")
    public String getVotes() {
        return votes;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "day")
    public void setDay(String day) {
        this.day = day;
    }

    public void setHeader_frame(FrameAvBean header_frame) {
        this.header_frame = header_frame;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "identity")
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    @JSONField(name = "isliving")
    public void setIsLiving(int isLiving) {
        this.isLiving = isLiving;
    }

    @JSONField(name = "isattention")
    public void setIsattention(int isattention) {
        this.isattention = isattention;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    @JSONField(name = "level_anchor_icon")
    public void setLevel_anchor_icon(String level_anchor_icon) {
        this.level_anchor_icon = level_anchor_icon;
    }

    @JSONField(name = "liveid")
    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    @JSONField(name = "sex")
    public void setSex(int sex) {
        this.sex = sex;
    }

    @JSONField(name = "signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "user_nicename")
    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    @JSONField(name = "votestotal")
    public void setVotes(String votes) {
        this.votes = votes;
    }
}
