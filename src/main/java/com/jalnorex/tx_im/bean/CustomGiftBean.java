/*
 * A plain holder for a gift's count, name, icon, price and animation, each kept as a String with a
 * getter and a setter. Nothing is parsed or checked. Any field stays null until it is set, and
 * count and price stay text.
 */
package com.jalnorex.tx_im.bean;

public class CustomGiftBean {

    private String giftNum;
    private String giftName;
    private String giftIcon;
    private String giftPrice;

    private String giftAnimation;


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
}
