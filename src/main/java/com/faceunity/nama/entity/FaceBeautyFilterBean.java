package com.faceunity.nama.entity;

/**
 * One filter of the beauty panel: the filter name the renderer knows, its icon, its title and
 * the level it is applied with.
 */
public class FaceBeautyFilterBean {
    private final String key;
    private final int imageRes;
    private final int desRes;
    /**
     * Level a newly chosen filter starts with (0.4, the level the default filter is built with).
     */
    private double intensity = 0.4;

    public FaceBeautyFilterBean(String key, int imageRes, int desRes) {
        this.key = key;
        this.imageRes = imageRes;
        this.desRes = desRes;
    }

    public FaceBeautyFilterBean(String key, int imageRes, int desRes, double intensity) {
        this(key, imageRes, desRes);
        this.intensity = intensity;
    }

    public String getKey() {
        return key;
    }

    public int getDesRes() {
        return desRes;
    }

    public double getIntensity() {
        return intensity;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }
}
