/*
 * Describes the gift inside a lucky-gift win: sender identity, gift id, icon, name and count,
 * effect file, play time and type, and the live and PK room ids. fastjson binds lowercase keys
 * such as giftcount, swftime, pkuid and user_nicename through @JSONField on both getter and
 * setter, while avatar, coin, exp, level, mark, type, uid, swf and time use default naming. getKey
 * derives and caches a plain concatenated identity string.
 */
package com.jalnorex.live.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 幸运小岛
 * 获取我中奖的礼物
 */
public class LuckyGiftInfo {
    private String avatar;
    private String coin;
    private String exp;
    private int giftCount;      // 礼物数量
    private String giftIcon;    // 礼物图标
    private String giftId;      // 礼物id
    private String giftName;
    /**
     * Bound to "isplatgift", the same key LiveReceiveGiftBean reads into its global-gift flag.
     */
    private int isPlatGift;
    /**
     * Cache for getKey; empty until first use and cleared by no setter, so it reflects the uid,
     * giftId and giftCount present at that moment.
     */
    private String key;
    private int level;
    private int mark;           // = 0 礼物, = 10 表情
    private String multiple_coin;
    private String swf;         // 礼物地址 true
    private float swfTime;      // 播放时间 (0, 5.0) true
    private int swfType;        // 1 特效礼物, 0 普通礼物 true
    private int type;           // = 2
    private String uid;         // 用户id
    private String userNiceName;
    private String votesTotal;

    /**
     * pkUid, liveUid and totalCoin map to the keys pkuid, liveuid and totalcoin through the
     * annotations on their accessors.
     */
    private String pkUid;
    private String liveUid;
    private String totalCoin;
    /**
     * Plain double with default naming; this class fixes no unit for it.
     */
    private double time;

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getExp() {
        return exp;
    }

    @JSONField(name = "giftcount")
    public int getGiftCount() {
        return giftCount;
    }

    @JSONField(name = "gifticon")
    public String getGiftIcon() {
        return giftIcon;
    }

    @JSONField(name = "giftid")
    public String getGiftId() {
        return giftId;
    }

    @JSONField(name = "giftname")
    public String getGiftName() {
        return giftName;
    }

    @JSONField(name = "isplatgift")
    public int getIsPlatGift() {
        return isPlatGift;
    }

    public String getKey() {
        // Joins uid, giftId and giftCount with no separator: uid "12", giftId "34", giftCount 5
        // give "12345". A null uid or giftId becomes the text "null", so the result is never empty
        // and is built only once.
        if (TextUtils.isEmpty(key)) {
            key = uid + giftId + giftCount;
        }
        return key;
    }

    public int getLevel() {
        return level;
    }

    @JSONField(name = "liveuid")
    public String getLiveUid() {
        return liveUid;
    }

    public int getMark() {
        return mark;
    }

    public String getMultipleCoin() {
        return multiple_coin;
    }

    @JSONField(name = "pkuid")
    public String getPkUid() {
        return pkUid;
    }

    public String getSwf() {
        return swf;
    }

    @JSONField(name = "swftime")
    public float getSwfTime() {
        return swfTime;
    }

    @JSONField(name = "swftype")
    public int getSwfType() {
        return swfType;
    }

    public double getTime() {
        return time;
    }

    @JSONField(name = "totalcoin")
    public String getTotalCoin() {
        return totalCoin;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The JSON key uses an underscore while the Java name is camel case; without the annotation on
     * both accessors, reading and writing would use different keys.
     */
    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "votestotal")
    public String getVotesTotal() {
        return votesTotal;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    @JSONField(name = "giftcount")
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @JSONField(name = "gifticon")
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    @JSONField(name = "giftid")
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @JSONField(name = "giftname")
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @JSONField(name = "isplatgift")
    public void setIsPlatGift(int isPlatGift) {
        this.isPlatGift = isPlatGift;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "liveuid")
    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setMultipleCoin(String multiple_coin) {
        this.multiple_coin = multiple_coin;
    }

    @JSONField(name = "pkuid")
    public void setPkUid(String pkUid) {
        this.pkUid = pkUid;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    @JSONField(name = "swftime")
    public void setSwfTime(float swfTime) {
        this.swfTime = swfTime;
    }

    @JSONField(name = "swftype")
    public void setSwfType(int swfType) {
        this.swfType = swfType;
    }

    public void setTime(double time) {
        this.time = time;
    }

    @JSONField(name = "totalcoin")
    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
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

    @JSONField(name = "votestotal")
    public void setVotesTotal(String votesTotal) {
        this.votesTotal = votesTotal;
    }
}
