package com.faceunity.nama.entity;

/**
 * One skin or shape item of the beauty panel: the parameter key, its name and its two icons.
 */
public class FaceBeautyBean {
    private final String key;
    private final int desRes;
    private final int closeRes;
    private final int openRes;

    public FaceBeautyBean(String key, int desRes, int closeRes, int openRes) {
        this.key = key;
        this.desRes = desRes;
        this.closeRes = closeRes;
        this.openRes = openRes;
    }

    public String getKey() {
        return key;
    }

    public int getDesRes() {
        return desRes;
    }
}
