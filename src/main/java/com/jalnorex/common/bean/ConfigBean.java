/*
 * Holds app-wide settings parsed by fastjson from a JSON object whose keys, such as
 * android_version or share_type, differ from the Java names and are bound through JSONField on
 * each accessor pair. Update, feature-flag, microphone-limit and watermark values, plus a list of
 * LiveClassBean entries, are read through the getters; the three is_ flags never return null and
 * fall back to "0".
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ConfigBean {
    private String androidUrl;
    private String forceUpdate;
    private String isChristmas;
    private String isRadio;
    private String isVoice;
    /**
     * Stays null when share_type is missing, and both share getters then return null.
     */
    private String[] shareType;
    private String updateDes;
    private String version;
    private String mWaterMarkUrl;
    /**
     * Plain int, so a missing mic_limit key leaves it at 0; the same holds for micVideoLimit.
     */
    private int micLimit;
    private int micVideoLimit;
    private String multiVideoSwitch;
    private List<LiveClassBean> liveClass;

    @JSONField(name = "android_url")
    public String getAndroidUrl() {
        return androidUrl;
    }

    @JSONField(name = "android_isup")
    public String getForceUpdate() {
        return forceUpdate;
    }

    @JSONField(name = "is_christmas")
    public String getIsChristmas() {
        // Falls back to "0" when the value was absent or null, so callers can compare against a
        // string without a null check; getIsRadio and getIsVoice follow the same rule.
        return isChristmas == null ? "0" : isChristmas;
    }

    @JSONField(name = "is_radio")
    public String getIsRadio() {
        return isRadio == null ? "0" : isRadio;
    }

    @JSONField(name = "is_voice")
    public String getIsVoice() {
        return isVoice == null ? "0" : isVoice;
    }

    @JSONField(name = "mic_limit")
    public int getMicLimit() {
        return micLimit;
    }

    @JSONField(name = "mic_video_limit")
    public int getMicVideoLimit() {
        return micVideoLimit;
    }

    /**
     * No JSONField here, so fastjson binds this by its default property name multiVideoSwitch
     * rather than a snake_case key.
     */
    public String getMultiVideoSwitch() {
        return multiVideoSwitch;
    }

    /** The classes a new room can be opened in. */
    @JSONField(name = "liveclass")
    public List<LiveClassBean> getLiveClass() {
        return liveClass;
    }

    @JSONField(name = "share_type")
    public String[] getShareType() {
        return shareType;
    }

    @JSONField(name = "android_des")
    public String getUpdateDes() {
        return updateDes;
    }

    @JSONField(name = "android_version")
    public String getVersion() {
        return version;
    }

    /**
     * Returns the very same array as getShareType, not a copy, so a change to its elements shows
     * through both getters.
     */
    public String[] getVideoShareTypes() {
        return shareType;
    }

    @JSONField(name = "video_watermark")
    public String getWaterMarkUrl() {
        return mWaterMarkUrl;
    }

    @JSONField(name = "android_url")
    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    @JSONField(name = "android_isup")
    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @JSONField(name = "is_christmas")
    public void setIsChristmas(String isChristmas) {
        this.isChristmas = isChristmas;
    }

    @JSONField(name = "is_radio")
    public void setIsRadio(String isRadio) {
        this.isRadio = isRadio;
    }

    @JSONField(name = "is_voice")
    public void setIsVoice(String isVoice) {
        this.isVoice = isVoice;
    }

    @JSONField(name = "mic_limit")
    public void setMicLimit(int micLimit) {
        this.micLimit = micLimit;
    }

    @JSONField(name = "mic_video_limit")
    public void setMicVideoLimit(int micVideoLimit) {
        this.micVideoLimit = micVideoLimit;
    }

    @JSONField(name = "liveclass")
    public void setLiveClass(List<LiveClassBean> liveClass) {
        this.liveClass = liveClass;
    }

    public void setMultiVideoSwitch(String multiVideoSwitch) {
        this.multiVideoSwitch = multiVideoSwitch;
    }

    @JSONField(name = "share_type")
    public void setShareType(String[] shareType) {
        this.shareType = shareType;
    }

    @JSONField(name = "android_des")
    public void setUpdateDes(String updateDes) {
        this.updateDes = updateDes;
    }

    @JSONField(name = "android_version")
    public void setVersion(String version) {
        this.version = version;
    }

    @JSONField(name = "video_watermark")
    public void setWaterMarkUrl(String waterMarkUrl) {
        mWaterMarkUrl = waterMarkUrl;
    }
}
