/*
 * Holds a mutable x/y coordinate pair set by the constructor and changed directly through its
 * public fields.
 */
package com.jalnorex.common.bean;

/**
 * 送礼物连登组合bean
 *
 */
public class GiftConbinBean {
    //当前x轴坐标
    public float currentX = 0;
    //当前y轴坐标
    public float currentY = 0;


    public GiftConbinBean(float currentX, float currentY) {
        this.currentX = currentX;
        this.currentY = currentY;
    }
}
