package com.jalnorex.live.bean;

/**
 * One operator widget of a room: its picture and the page it opens.
 */
public class OperatorItem {

    private String url;
    private String target;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

}
