/*
 * Holds one received-gift event for a live room: fastjson fills it from a message whose keys are
 * mapped onto getter/setter pairs by @JSONField, and the display code reads it back through the
 * getters. Two values are derived rather than copied: getKey builds and caches an identity string
 * from sender, gift id and count, and setUserNiceName stores both a shortened display name and the
 * untouched full name. getIsSticker reads the mark value, and lianCount starts at 1 so an event
 * counts as a single hit until a caller raises it.
 */
package com.jalnorex.live.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.FrameAvBean;

public class LiveReceiveGiftBean extends AbsLiveReceiveGiftBean {
    private String avatar;
    private String coin;
    private String exp;
    private int gif;//0:直接显示gif，1点击后显示gif
    private String gifUrl;
    private int giftCount;
    private String giftIcon;
    private String giftId;
    private String giftName;
    /**
     * Read and written under the JSON key "swftype"; the field name differs from the key, so the
     * annotation on both accessors is what binds them.
     */
    private int gitType;
    private int level;
    private String uid;
    private String userNiceName;
    private String userTotalNickName;
    private String votes;
    private String isBig;
    private String liveUid;
    private String pkUid;
    private FrameAvBean header_frame;
    /**
     * Cached result of getKey; it stays null until the first call, and no setter clears it, so
     * later changes to uid, giftId or giftCount do not alter a key already built.
     */
    private String mKey;
    private int mIsGlobal;//是否是全服礼物
    private int mLuck;//是否是幸运礼物 0普通礼物  1幸运礼物
    /**
     * Filled from the "mark" key; getIsSticker treats the value 10 as a sticker.
     */
    private int mMark;
    private int lianCount = 1;//连击次数，用于界面显示
    private String totalCoin;

    private AccostBean.LiveChatBean mLiveChatBean;
    private String heartTotal;

    private double time;            // 收到送礼消息的时间

    private String multiple_coin;
    private int multiple;
    private String mLuckTime;
    private float mPlayTime;  // 礼物特效播放时间

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getExp() {
        return exp;
    }

    /**
     * The JSON key "type" lands in gif, and the setter carries the same annotation so parsing and
     * serializing use one key; if the two annotations differed, reading and writing would use
     * different keys.
     */
    @JSONField(name = "type")
    public int getGif() {
        return gif;
    }

    @JSONField(name = "swf")
    public String getGifUrl() {
        return gifUrl;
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

    @JSONField(name = "swftype")
    public int getGitType() {
        return gitType;
    }

    public FrameAvBean getHeader_frame() {
        return header_frame;
    }

    public String getHeartTotal() {
        return heartTotal;
    }

    public String getIsBig() {
        return isBig;
    }

    @JSONField(name = "isplatgift")
    public int getIsGlobal() {
        return mIsGlobal;
    }

    /**
     * True only for a mark of exactly 10; every other value, including the default 0, counts as a
     * regular gift.
     */
    public boolean getIsSticker() {
        return mMark == 10;
    }

    public String getKey() {
        // Built lazily on first use: uid "12", giftId "5", giftCount 3 give "12_5_3". String
        // concatenation turns a null uid or giftId into the text "null", so once built the key is
        // never empty and is not rebuilt.
        if (TextUtils.isEmpty(mKey)) {
            mKey = uid + "_" + giftId + "_" + giftCount;
        }
        return mKey;
    }

    @JSONField(name = "level")
    public int getLevel() {
        return level;
    }

    public int getLianCount() {
        return lianCount;
    }

    public AccostBean.LiveChatBean getLiveChatBean() {
        return mLiveChatBean;
    }

    public String getLiveUid() {
        return liveUid;
    }

    /**
     * Kept as an int from "isluck"; per the field note 1 marks a lucky gift, while the luck
     * multiplier text arrives separately under "lucktimes".
     */
    @JSONField(name = "isluck")
    public int getLuck() {
        return mLuck;
    }

    @JSONField(name = "lucktimes")
    public String getLuckTime() {
        return mLuckTime;
    }

    @JSONField(name = "mark")
    public int getMark() {
        return mMark;
    }

    /**
     * multiple and multiple_coin carry no annotation, so fastjson binds them by the names it
     * derives from these accessors.
     */
    public int getMultiple() {
        return multiple;
    }

    public String getMultipleCoin() {
        return multiple_coin;
    }

    public String getPkUid() {
        return pkUid;
    }

    /**
     * swftime is parsed into a float, so fractional values such as 2.5 are kept.
     */
    @JSONField(name = "swftime")
    public float getPlayTime() {
        return mPlayTime;
    }

    public double getTime() {
        return time;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public String getUid() {
        return uid;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public String getUserTotalNickName() {
        return userTotalNickName;
    }

    @JSONField(name = "votestotal")
    public String getVotes() {
        return votes;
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

    @JSONField(name = "type")
    public void setGif(int gif) {
        this.gif = gif;
    }

    @JSONField(name = "swf")
    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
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

    @JSONField(name = "swftype")
    public void setGitType(int gitType) {
        this.gitType = gitType;
    }

    public void setHeader_frame(FrameAvBean header_frame) {
        this.header_frame = header_frame;
    }

    public void setHeartTotal(String heartTotal) {
        this.heartTotal = heartTotal;
    }

    public void setIsBig(String isBig) {
        this.isBig = isBig;
    }

    @JSONField(name = "isplatgift")
    public void setIsGlobal(int mIsGlobal) {
        this.mIsGlobal = mIsGlobal;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Overwrites the combo count used for display; nothing in this class increments it, so a
     * caller that merges repeated gifts must pass the running total.
     */
    public void setLianCount(int lianCount) {
        this.lianCount = lianCount;
    }

    public void setLiveChatBean(AccostBean.LiveChatBean mLiveChatBean) {
        this.mLiveChatBean = mLiveChatBean;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    @JSONField(name = "isluck")
    public void setLuck(int mLuck) {
        this.mLuck = mLuck;
    }

    @JSONField(name = "lucktimes")
    public void setLuckTime(String mLuckTime) {
        this.mLuckTime = mLuckTime;
    }

    @JSONField(name = "mark")
    public void setMark(int mMark) {
        this.mMark = mMark;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setMultipleCoin(String multiple_coin) {
        this.multiple_coin = multiple_coin;
    }

    public void setPkUid(String pkUid) {
        this.pkUid = pkUid;
    }

    @JSONField(name = "swftime")
    public void setPlayTime(float mPlayTime) {
        this.mPlayTime = mPlayTime;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserNiceName(String userNiceName) {
        // Names longer than 7 characters are cut to their first 7 plus "...", so "abcdefghij"
        // becomes "abcdefg..."; null, empty and names of 7 or fewer characters are stored as they
        // are.
        if (!TextUtils.isEmpty(userNiceName) && userNiceName.length() > 7) {
            this.userNiceName = userNiceName.substring(0, 7) + "...";
        } else {
            this.userNiceName = userNiceName;
        }

        // The full, uncut name is always kept here, so userTotalNickName holds the whole text
        // while userNiceName may hold the shortened one; no other setter writes this field.
        this.userTotalNickName = userNiceName;
    }

    @JSONField(name = "votestotal")
    public void setVotes(String votes) {
        this.votes = votes;
    }
}
