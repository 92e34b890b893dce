/*
 * Describes one video category that fastjson reads from JSON, plus a local checked flag. The JSON
 * keys id, name and thumb are mapped through annotated accessors, and thumb is stored in the icon
 * field.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoClassBean {
    private int mId;
    private String mName;
    private String icon;
    private boolean mChecked;

    @JSONField(name = "id")
    public int getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(int id) {
        mId = id;
    }

    @JSONField(name = "name")
    public String getName() {
        return mName;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        mName = name;
    }

    /**
     * The JSON key is thumb, the Java accessor is getUrl, and the value lives in icon; all three
     * names refer to one value.
     */
    @JSONField(name = "thumb")
    public String getUrl() {
        return icon;
    }

    @JSONField(name = "thumb")
    public void setUrl(String url) {
        icon = url;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    /**
     * Prints id, name and icon but leaves out the checked state.
     */
    @Override
    public String toString() {
        return "VideoClassBean{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    /**
     * Leaves icon null, for a category that is built in code rather than parsed.
     */
    public VideoClassBean(int id, String name, boolean checked) {
        mId = id;
        mName = name;
        mChecked = checked;
    }

    public VideoClassBean() {
    }
}
