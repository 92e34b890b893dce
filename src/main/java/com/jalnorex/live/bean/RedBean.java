/*
 * Serializable record holding many string fields, the longs second and red_time, and a nested
 * FrameAvBean header frame. Counts, amounts and flags such as nums, coin, isrob and status are all
 * strings, so callers parse or compare text. Serializing an instance with a non-null header_frame
 * needs that object's runtime class to be Serializable, or Java serialization throws
 * NotSerializableException.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.FrameAvBean;

import java.io.Serializable;

public class RedBean implements Serializable {

    /**
     * second and red_time are the only numeric fields; every other scalar in the class is a
     * String.
     */
    private long second;

    /**
     * addtime and effecttime are strings while red_time and second are longs, and this class does
     * not convert between them.
     */
    private String addtime;
    private String avatar;
    private String avatar_thumb;
    private String coin;
    private String coin_rob;
    private String des;
    private String effecttime;
    private String id;
    private String isrob;
    private String level;
    /**
     * nums and nums_rob, like coin and coin_rob, are parallel string pairs, and nothing here keeps
     * the _rob value within its total.
     */
    private String nums;
    private String nums_rob;
    private String showid;
    private String status;
    private String type;
    private String uid;
    private String type_grant;
    private String liveuid;
    private String uname;
    private String user_nicename;
    private long red_time;
    private FrameAvBean header_frame;
    private String levelicon;
    private String isAttention; // 1关注 0未关注
    private String is_pink_vip; // 1是粉钻，0不是


    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoin_rob() {
        return coin_rob;
    }

    public void setCoin_rob(String coin_rob) {
        this.coin_rob = coin_rob;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getEffecttime() {
        return effecttime;
    }

    public void setEffecttime(String effecttime) {
        this.effecttime = effecttime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsrob() {
        return isrob;
    }

    public void setIsrob(String isrob) {
        this.isrob = isrob;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getNums_rob() {
        return nums_rob;
    }

    public void setNums_rob(String nums_rob) {
        this.nums_rob = nums_rob;
    }

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType_grant() {
        return type_grant;
    }

    public void setType_grant(String type_grant) {
        this.type_grant = type_grant;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public void setLiveuid(String liveuid) {
        this.liveuid = liveuid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    /**
     * Returned as stored, with no unit conversion.
     */
    public long getRed_time() {
        return red_time;
    }



    public void setRed_time(long red_time) {
        this.red_time = red_time;
    }

    public String getLevelicon() {
        return levelicon;
    }

    public void setLevelicon(String levelicon) {
        this.levelicon = levelicon;
    }

    /**
     * Holds a text flag, so test it with "1".equals(...) rather than ==, which compares
     * references. A null value fails both tests.
     */
    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public FrameAvBean getHeader_frame() {
        return header_frame;
    }

    public void setHeader_frame(FrameAvBean header_frame) {
        this.header_frame = header_frame;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    /**
     * Also a text flag; "1".equals(getIs_pink_vip()) avoids a NullPointerException when the value
     * was never set.
     */
    public String getIs_pink_vip() {
        return is_pink_vip;
    }

    public void setIs_pink_vip(String is_pink_vip) {
        this.is_pink_vip = is_pink_vip;
    }
}
