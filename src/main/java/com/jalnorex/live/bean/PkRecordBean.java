/*
 * Mutable holder for one record row: user identity and display strings, a pk id, a result string
 * and a nested FrameAvBean header frame. The accessors keep the fields' underscores, as in
 * getUser_nicename, so the bean property names match the field names exactly. Renaming a field or
 * an accessor changes that property name.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.FrameAvBean;

public class PkRecordBean {
    private String uid;
    private String avatar;
    private String user_nicename;
    private String levelicon;
    private String identityicon;
    private String pkid;
    /**
     * Held as free text; nothing here limits which values it may take.
     */
    private String result;
    /**
     * Nested object that stays null until set, so callers reading its members need a null check.
     */
    private FrameAvBean header_frame;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getLevelicon() {
        return levelicon;
    }

    public void setLevelicon(String levelicon) {
        this.levelicon = levelicon;
    }

    public String getIdentityicon() {
        return identityicon;
    }

    public void setIdentityicon(String identityicon) {
        this.identityicon = identityicon;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public FrameAvBean getHeader_frame() {
        return header_frame;
    }

    public void setHeader_frame(FrameAvBean header_frame) {
        this.header_frame = header_frame;
    }
}
