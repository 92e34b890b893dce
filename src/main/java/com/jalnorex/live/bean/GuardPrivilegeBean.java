/*
 * Holds one guard privilege entry: an icon address, a title and an h5_url string, as plain
 * properties.
 */
package com.jalnorex.live.bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization; all of its fields
 * are Strings.
 */
public class GuardPrivilegeBean implements Serializable {

    private String icon_url;
    private String title;
    private String h5_url;

    public String getH5_url() {
        return h5_url;
    }

    public String getIcon_url() {

        return icon_url;
    }

    public String getTitle() {
        return title;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
