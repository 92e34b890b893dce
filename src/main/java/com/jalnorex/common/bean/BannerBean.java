/*
 * Holds a banner's image URL and link; fastjson reads and writes them under the JSON keys
 * slide_pic and slide_url, taken from the annotated accessors and not from the field names.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String mImageUrl;
    private String mLink;

    @JSONField(name = "slide_pic")
    public String getImageUrl() {
        return mImageUrl;
    }

    @JSONField(name = "slide_url")
    public String getLink() {
        return mLink;
    }

    @JSONField(name = "slide_pic")
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @JSONField(name = "slide_url")
    public void setLink(String link) {
        mLink = link;
    }
}
