package com.jalnorex.video.bean;

/**
 * One reason a video can be reported for.
 */
public class VideoReportBean {
    private String id;
    private String name;
    /**
     * Whether this reason is the one picked in the list.
     */
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
