package com.jalnorex.live.bean;

import java.util.List;

/**
 * What the server tells an anchor before going live: the default channel, the live agreement page, whether the device is low-end and the push addresses.
 */
public class LiveBeforeBean {

    private DefaultChannel defaultChannel;
    private String liveGgreementUrl;
    private int is_low_end;
    private List<String> pushUrls;

    public DefaultChannel getDefaultChannel() {
        return defaultChannel;
    }

    public void setDefaultChannel(DefaultChannel defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    public String getLiveGgreementUrl() {
        return liveGgreementUrl;
    }

    public void setLiveGgreementUrl(String liveGgreementUrl) {
        this.liveGgreementUrl = liveGgreementUrl;
    }

    public int getIs_low_end() {
        return is_low_end;
    }

    public void setIs_low_end(int is_low_end) {
        this.is_low_end = is_low_end;
    }

    public List<String> getPushUrls() {
        return pushUrls;
    }

    public void setPushUrls(List<String> pushUrls) {
        this.pushUrls = pushUrls;
    }

    /** The channel (live class) a new room is put in unless the anchor picks another. */
    public static class DefaultChannel {
        private String id;
        private String name;
        private String thumb;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

}
