/*
 * Extra user profile data kept as plain fields: a good number, a header frame and a pink VIP flag,
 * with no base class and no defaults beyond Java's own.
 */
package io.rong.imkit.bean;

public class UserInfoExtraBean {
    /**
     * 靓号
     */
    private String goodnum;
    /**
     * 头像边框
     */
    private String headerFrame;
    /**
     * Held as an int flag rather than a boolean; it reads 0 until set.
     */
    private int isPinkVip;

    public String getGoodnum() {
        return goodnum;
    }

    public String getHeaderFrame() {
        return headerFrame;
    }

    public int getIsPinkVip() {
        return isPinkVip;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public void setHeaderFrame(String headerFrame) {
        this.headerFrame = headerFrame;
    }

    public void setIsPinkVip(int isPinkVip) {
        this.isPinkVip = isPinkVip;
    }
}
