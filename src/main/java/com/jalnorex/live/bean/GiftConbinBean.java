/*
 * Holds one point, X and Y in pixels, at which a single gift icon of a combo is centered.
 */
package com.jalnorex.live.bean;

public class GiftConbinBean {

    public float currentX = 0; //当前的X轴坐标
    public float currentY = 0; //当前的Y轴坐标

    public GiftConbinBean(float currentX, float currentY) {
        this.currentX = currentX;
        this.currentY = currentY;
    }
}
