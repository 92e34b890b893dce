/*
 * Carries a gift broadcast entry: sender identity and level, gift id, name, icon, count and
 * animation details, coin totals, a header frame and nested room info. Fastjson maps lowercase
 * JSON keys such as giftid, liveuid and room_info onto the camelCase accessors through @JSONField
 * on each getter and setter pair. Unannotated properties like avatar, uid, level, swf and
 * header_frame use their own names. Each field is only stored and returned; no method computes or
 * checks anything.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.bean.FrameAvBean;

public class GlobalGiftBean {

    private String avatar;
    private String uid;
    private String userNiceName;
    private String mark;
    private int type;
    private int level;
    private String giftIcon;
    private String votesTotal;
    private String giftName;
    private String liveUid;
    /**
     * pkuid's annotation repeats its own lowercase name, so it maps the same way an unannotated
     * pkuid property would.
     */
    private String pkuid;
    /**
     * Exposed as getSwtType and setSwtType, but bound to the JSON key swftype by the annotations;
     * the field name is not what the JSON uses.
     */
    private int swtType;
    private String giftId;
    private int giftCount;
    private String swf;
    /**
     * Stored as a float, so fractional swftime values are kept.
     */
    private float swfTime;
    /**
     * totalCoin, votesTotal, coin and exp are Strings, so any numeric work needs parsing by the
     * caller.
     */
    private String totalCoin;
    private String exp;
    private String coin;
    private int isPlatGift;
    /**
     * header_frame has no annotation and keeps snake_case accessor names, so the key header_frame
     * maps to it directly.
     */
    private FrameAvBean header_frame;
    /**
     * Bound to the JSON key room_info, not roomInfo, by the annotations on both accessors.
     */
    private GlobalRoomInfo roomInfo;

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
     * The annotations sit on both getter and setter, so the giftcount key is used both when
     * reading JSON and when writing it. Dropping one side would leave that direction using
     * giftCount.
     */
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

    public FrameAvBean getHeader_frame() {
        return header_frame;
    }

    @JSONField(name = "isplatgift")
    public int getIsPlatGift() {
        return isPlatGift;
    }

    public int getLevel() {
        return level;
    }

    @JSONField(name = "liveuid")
    public String getLiveUid() {
        return liveUid;
    }

    public String getMark() {
        return mark;
    }

    @JSONField(name = "pkuid")
    public String getPkuid() {
        return pkuid;
    }

    @JSONField(name = "room_info")
    public GlobalRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getSwf() {
        return swf;
    }

    @JSONField(name = "swftime")
    public float getSwfTime() {
        return swfTime;
    }

    @JSONField(name = "swftype")
    public int getSwtType() {
        return swtType;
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

    public void setHeader_frame(FrameAvBean header_frame) {
        this.header_frame = header_frame;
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

    public void setMark(String mark) {
        this.mark = mark;
    }

    @JSONField(name = "pkuid")
    public void setPkuid(String pkuid) {
        this.pkuid = pkuid;
    }

    @JSONField(name = "room_info")
    public void setRoomInfo(GlobalRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    @JSONField(name = "swftime")
    public void setSwfTime(float swfTime) {
        this.swfTime = swfTime;
    }

    @JSONField(name = "swftype")
    public void setSwtType(int swtType) {
        this.swtType = swtType;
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
