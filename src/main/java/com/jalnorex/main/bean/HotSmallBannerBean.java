/*
 * Holds one small banner on the hot page.
 */
package com.jalnorex.main.bean;

/**
 * 热门页 小banner 实体类. type "1"/"2" opens url, "3" opens the room or home page of uid.
 **/
public class HotSmallBannerBean {

    private String banner;
    private String url;
    /**
     * Stored as a String, so the "1", "2" and "3" tests are string comparisons.
     */
    private String type;
    private String uid;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
