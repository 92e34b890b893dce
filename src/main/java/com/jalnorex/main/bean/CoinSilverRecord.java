/*
 * Holds one silver coin transfer line, with the other user's picture, frame, name and the time.
 */
package com.jalnorex.main.bean;

/**
 * 银币 赠送/收到 记录. silverCoin is negative for coins given away.
 **/
public class CoinSilverRecord {

    private String image;
    private String frame;
    private String name;
    private String createdTime;
    /**
     * The sign gives the direction: -20 means 20 coins given away, and 20 means 20 received.
     */
    private int silverCoin;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getSilverCoin() {
        return silverCoin;
    }

    public void setSilverCoin(int silverCoin) {
        this.silverCoin = silverCoin;
    }
}
