/*
 * Holds one slot symbol. The constructor takes only the picture and the id, so name stays null and
 * showAnimation false until their setters are called.
 */
package com.jalnorex.live.bean.game;

/**
 * One symbol of the fruit slot: its picture, id, name and whether it is animating.
 */
public class JackpotProduct {

    private int iRes;
    private int id;
    private String name;
    private boolean showAnimation;

    /**
     * Sets only iRes and id; the other two fields keep their defaults.
     */
    public JackpotProduct(int iRes, int id) {
        this.iRes = iRes;
        this.id = id;
    }

    public int getIRes() {
        return iRes;
    }

    public void setIRes(int iRes) {
        this.iRes = iRes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowAnimation() {
        return showAnimation;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    /**
     * Returns the same field as getIRes; both spellings read iRes.
     */
    public int getiRes() {
        return iRes;
    }

}
