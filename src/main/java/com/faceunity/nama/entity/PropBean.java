package com.faceunity.nama.entity;

/**
 * One sticker of the beauty panel: its icon and the name of its archive (null for "no sticker").
 */
public class PropBean {
    private final int iconId;
    private final String path;

    public PropBean(int iconId, String path) {
        this.iconId = iconId;
        this.path = path;
    }

    public int getIconId() {
        return iconId;
    }

    public String getPath() {
        return path;
    }
}
