/*
 * Describes one guard right with a title, a description and two icons, plus a checked flag for
 * selection state.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GuardRightBean {

    private String title;
    private String icon0;
    private String icon1;
    private String des;
    private boolean mChecked;

    public String getDes() {
        return des;
    }

    @JSONField(name = "thumb_g")

    public String getIcon0() {
        return icon0;
    }

    @JSONField(name = "thumb_c")

    public String getIcon1() {
        return icon1;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @JSONField(name = "thumb_g")

    public void setIcon0(String icon0) {
        this.icon0 = icon0;
    }

    @JSONField(name = "thumb_c")

    public void setIcon1(String icon1) {
        this.icon1 = icon1;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
