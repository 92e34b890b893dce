/*
 * Serializable state for one guest: profile fields, levels, a mic stream name, a nested
 * HeaderFrameBean, and boolean and long flags for voice, video and mute handling. Identity is by
 * uid alone, because equals and hashCode read only that field. As a result, indexOf, contains,
 * remove and HashSet treat two beans with the same uid as the same guest even when their other
 * fields differ. A bean holding only a uid therefore matches a fully filled one.
 */
package com.jalnorex.live.bean;

import java.io.Serializable;
import java.util.Objects;

public class RadioStationGuestBean implements Serializable {
    private String uid;
    private String avatar;
    private String userNicename;
    private int guardLevel;
    private int volumeLevel;
    private int ts;
    private int sex;
    private String selfMicStream;
    private String userLevel;
    private HeaderFrameBean headerFrame;
    private boolean anchorVoice;//是否解锁嘉宾语言
    private long time;//用于处理已经关闭但口型还有动画的情况
    private boolean userVoice;//用于是否禁言处理
    /**
     * voice and video default to true, while the other boolean flags default to false.
     */
    private boolean voice = true;//用于转让背景音乐手动关闭
    private boolean video = true;//用于转让背景视频手动关闭


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing with getClass means an instance of a subclass never equals a plain
        // RadioStationGuestBean, even with the same uid.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RadioStationGuestBean mic = (RadioStationGuestBean) o;
        // Objects.equals also makes two beans whose uid is null equal to each other.
        return Objects.equals(uid, mic.uid);

    }

    @Override
    public int hashCode() {
        // Hashes only uid, consistent with equals. Changing uid while the bean sits in a HashSet
        // or as a HashMap key leaves it filed under its old hash.
        return Objects.hash(uid);
    }

    public boolean getAnchorVoice() {
        return anchorVoice;
    }

    public void setAnchorVoice(boolean anchorVoice) {
        this.anchorVoice = anchorVoice;
    }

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

    public String getUserNicename() {
        return userNicename;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSelfMicStream() {
        return selfMicStream;
    }

    public void setSelfMicStream(String selfMicStream) {
        this.selfMicStream = selfMicStream;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public HeaderFrameBean getHeaderFrame() {
        return headerFrame;
    }

    public void setHeaderFrame(HeaderFrameBean headerFrame) {
        this.headerFrame = headerFrame;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getUserVoice() {
        return userVoice;
    }

    public void setUserVoice(boolean userVoice) {
        this.userVoice = userVoice;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * Must stay Serializable. When headerFrame is non-null, serializing the enclosing guest writes
     * this object too, and it would throw NotSerializableException otherwise.
     */
    public static class HeaderFrameBean implements Serializable {

        private String id;
        private String thumb;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
