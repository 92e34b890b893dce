package com.faceunity.nama.entity;

/**
 * Range of one beauty parameter: the value it starts from, the value it is reset to, and the
 * bounds a slider may move it between.
 */
public class ModelAttributeData {
    private final double defaultValue;
    private final double standardValue;
    private final double minRange;
    private final double maxRange;

    public ModelAttributeData(double defaultValue, double standardValue, double minRange, double maxRange) {
        this.defaultValue = defaultValue;
        this.standardValue = standardValue;
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double getMinRange() {
        return minRange;
    }

    public double getMaxRange() {
        return maxRange;
    }
}
