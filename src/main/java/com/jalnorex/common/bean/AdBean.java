/*
 * Maps an ad entry from JSON: the key "href" fills mLink and "thumb" fills mUrl, and each getter
 * and setter pair shares its key name.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdBean {

    private String mLink;
    private String mUrl;

    public AdBean() {
    }

    @JSONField(name = "href")
    public String getLink() {
        return mLink;
    }

    @JSONField(name = "thumb")
    public String getUrl() {
        return mUrl;
    }

    @JSONField(name = "href")
    public void setLink(String link) {
        mLink = link;
    }

    @JSONField(name = "thumb")
    public void setUrl(String url) {
        mUrl = url;
    }
}
