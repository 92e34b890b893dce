/*
 * Carries one headline item, a title and a url, as serializable fields. The fastjson JSONField
 * annotations on each getter and setter fix the JSON keys to topline_title and topline_url.
 * Because the same key sits on both accessors, renaming the Java methods would not change the keys
 * that are read or written.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HomeTextBean implements Serializable {
    private String topline_title;
    private String topline_url;

    @JSONField(name = "topline_title")
    public String getTopline_title() {
        return topline_title;
    }

    @JSONField(name = "topline_url")
    public String getTopline_url() {
        return topline_url;
    }

    @JSONField(name = "topline_title")
    public void setTopline_title(String topline_title) {
        this.topline_title = topline_title;
    }

    @JSONField(name = "topline_url")
    public void setTopline_url(String topline_url) {
        this.topline_url = topline_url;
    }

    @Override
    public String toString() {
        return "HomeTextBean{" +
                "topline_title='" + topline_title + '\'' +
                ", topline_url='" + topline_url + '\'' +
                '}';
    }
}
