/*
 * Holds one light-makeup entry: two int resource values, a key string, a makeup intensity, and the
 * filter name and filter intensity paired with it. The single constructor sets all six fields, and
 * each field has a plain getter and setter.
 */
package com.faceunity.nama.entity;

public class LightMakeupBean {
    private int nameRes;
    private int iconRes;
    private String key;
    /**
     * The constructor always replaces this 1.0 initial value with its intensity argument.
     */
    private double intensity = 1.0;
    private double filterIntensity;
    private String filterName;

    /**
     * filterName comes before filterIntensity here, the reverse of the field order, so callers
     * must pass them in this order.
     */
    public LightMakeupBean(int nameRes, int iconRes, String key, double intensity, String filterName, double filterIntensity) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.key = key;
        this.intensity = intensity;
        this.filterName = filterName;
        this.filterIntensity = filterIntensity;
    }

    public double getFilterIntensity() {
        return filterIntensity;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public double getIntensity() {
        return intensity;
    }

    public String getKey() {
        return key;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIntensity(double intensity) {
        this.intensity = intensity;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }
}
