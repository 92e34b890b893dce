/*
 * Serializable data holder in which every field is a String, numbers included, so callers parse
 * values as they need them. fastjson maps the keys guard_level and guard_type onto the level and
 * type properties through @JSONField on both accessors of each pair. The other properties keep
 * their own names, such as user_nicename.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TopGuardBean implements Serializable {
    private String avatar;
    private String endtime;
    private String level;
    private String totalcoin;
    private String type;
    private String uid;
    private String user_nicename;
    private String addtime;

    public String getAddtime() {
        return addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEndtime() {
        return endtime;
    }

    /**
     * The same name sits on the setter below; changing one without the other makes parsing and
     * output use different keys.
     */
    @JSONField(name = "guard_level")
    public String getLevel() {
        return level;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    @JSONField(name = "guard_type")
    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    @JSONField(name = "guard_level")
    public void setLevel(String level) {
        this.level = level;
    }

    public void setTotalcoin(String totalcoin) {
        this.totalcoin = totalcoin;
    }

    @JSONField(name = "guard_type")
    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }
}
