/*
 * Describes one level entry: its numeric level plus the colour, thumbnail, mark icon and
 * background image used with it. JSONField on each accessor pair binds the keys levelid, colour,
 * thumb_mark and bg to the Java properties, while thumb keeps its own name. Both getter and setter
 * carry the same key, so reading and writing JSON agree.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LevelBean {
    private int level;
    private String color;
    private String thumb;
    private String thumbIcon;
    private String bgIcon;

    @JSONField(name = "bg")
    public String getBgIcon() {
        return bgIcon;
    }

    @JSONField(name = "colour")
    public String getColor() {
        return color;
    }

    @JSONField(name = "levelid")
    public int getLevel() {
        return level;
    }

    public String getThumb() {
        return thumb;
    }

    @JSONField(name = "thumb_mark")
    public String getThumbIcon() {
        return thumbIcon;
    }

    @JSONField(name = "bg")
    public void setBgIcon(String bgIcon) {
        this.bgIcon = bgIcon;
    }

    @JSONField(name = "colour")
    public void setColor(String color) {
        this.color = color;
    }

    @JSONField(name = "levelid")
    public void setLevel(int level) {
        this.level = level;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "thumb_mark")
    public void setThumbIcon(String thumbIcon) {
        this.thumbIcon = thumbIcon;
    }
}
