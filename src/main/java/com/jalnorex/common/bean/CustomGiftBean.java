/*
 * Plain holder for one gift entry's animation, icon, name, count, price, an int mark and a user
 * id, with no serialization support of its own; callers fill it through setters and read it back
 * through getters.
 */
package com.jalnorex.common.bean;

public class CustomGiftBean {

    private String giftAnimation;
    private String giftIcon;
    private String giftName;
    /**
     * Count and price are strings, so a caller must parse them before doing arithmetic, and an
     * unset value is null.
     */
    private String giftNum;
    private String giftPrice;
    private int mark;
    private String uid;

    public String getGiftAnimation() {
        return giftAnimation;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public int getMark() {
        return mark;
    }

    public String getUid() {
        return uid;
    }

    public void setGiftAnimation(String giftAnimation) {
        this.giftAnimation = giftAnimation;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
