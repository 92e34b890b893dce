/*
 * Holds one chat message shown in a live room: who sent it (uid, nickname, avatar, level, medals,
 * family, header frame, noble data, guard level) and what was sent (content, type). Every field is
 * plain state set and read through setters and getters, with no checks or derived values. The
 * JSONField annotations tie the votes property to the key "votestotal" when fastjson reads or
 * writes JSON. getUserNiceName and setUserNiceName share the uname field with getUname and
 * setUname, so both pairs read and write one value.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.bean.FrameAvBean;
import com.jalnorex.common.bean.MedalWearBean;

import java.util.List;

public class LiveDanMuBean {
    /**
     * avatar : 头像
     * uid : 用户id
     * uname : 用户昵称
     * content : 弹幕内容
     * wear_medal: 勋章
     *
     * is_pink_vip: 是否pink会员
     * noble: 贵族信息
     */

    private String uid;
    private String uname;
    private String avatar;
    private String content;
    /**
     * Message kind as a bare int; this class defines no constants for it, so 0 is also what an
     * unset type reads as.
     */
    private int type;
    /**
     * Medals the sender wears, kept as a list; it stays null, not empty, until set.
     */
    private List<MedalWearBean> wear_medal;
    private int level;
    /**
     * Pink membership flag stored as an int rather than a boolean, so callers compare numbers; it
     * is 0 when never set.
     */
    private int is_pink_vip;
    private FamilyBean familyInfo;
    private String new_user;
    private FrameAvBean header_frame;
    private DanMuNobleBean noble;
    private int guardLevel;
    private String votes;
    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public FamilyBean getFamilyInfo() {
        return familyInfo;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public FrameAvBean getHeader_frame() {
        return header_frame;
    }

    public int getIs_pink_vip() {
        return is_pink_vip;
    }

    public int getLevel() {
        return level;
    }

    public String getNew_user() {
        return new_user;
    }

    public DanMuNobleBean getNoble() {
        return noble;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    /**
     * Returns the same uname field as getUname, so both give the same nickname.
     */
    public String getUserNiceName() {
        return uname;
    }

    /**
     * fastjson maps this property to the key "votestotal" rather than "votes"; the setter carries
     * the same name so reading and writing JSON agree.
     */
    @JSONField(name = "votestotal")
    public String getVotes() {
        return votes;
    }

    public List<MedalWearBean> getWear_medal() {
        return wear_medal;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFamilyInfo(FamilyBean familyInfo) {
        this.familyInfo = familyInfo;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setHeader_frame(FrameAvBean header_frame) {
        this.header_frame = header_frame;
    }

    public void setIs_pink_vip(int is_pink_vip) {
        this.is_pink_vip = is_pink_vip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNew_user(String new_user) {
        this.new_user = new_user;
    }

    public void setNoble(DanMuNobleBean noble) {
        this.noble = noble;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Writes uname as setUname does, so whichever setter runs last decides the nickname.
     */
    public void setUserNiceName(String uname) {
        this.uname = uname;
    }

    @JSONField(name = "votestotal")
    public void setVotes(String votes) {
        this.votes = votes;
    }

    public void setWear_medal(List<MedalWearBean> wear_medal) {
        this.wear_medal = wear_medal;
    }

    /**
     * Noble details for the sender; freeTimes is an Integer, so unlike the int fields of the outer
     * class it can stay null when never set.
     */
    public static class DanMuNobleBean{
        private Integer freeTimes;
        private String noble_level;

        public Integer getFreeTimes() {
            return freeTimes;
        }

        public String getNoble_level() {
            return noble_level;
        }

        public void setFreeTimes(Integer freeTimes) {
            this.freeTimes = freeTimes;
        }

        public void setNoble_level(String noble_level) {
            this.noble_level = noble_level;
        }
    }

}
