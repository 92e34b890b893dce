/*
 * Wraps one int position of the light makeup in use; it reads 0 until set.
 */
package com.faceunity.nama.entity;

/**
 * DESC：轻美妆index表
 */
public class LightMakeupIndexBean {
    /**
     * 当前使用轻美妆的位置
     */
    private int lightMakeupIndex;

    public int getLightMakeupIndex() {
        return lightMakeupIndex;
    }

    public void setLightMakeupIndex(int lightMakeupIndex) {
        this.lightMakeupIndex = lightMakeupIndex;
    }
}
