/*
 * Maps a banner JSON object to two strings. Through the annotated accessors, fastjson binds the
 * key "banner" to the image url and the key "url" to the link, so the m-prefixed field names never
 * appear as keys.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HotGameBannerBean implements Serializable {
    private String mImageUrl;
    private String mLink;

    @JSONField(name = "banner")
    public String getImageUrl() {
        return mImageUrl;
    }

    @JSONField(name = "url")
    public String getLink() {
        return mLink;
    }

    @JSONField(name = "banner")
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @JSONField(name = "url")
    public void setLink(String link) {
        mLink = link;
    }
}
