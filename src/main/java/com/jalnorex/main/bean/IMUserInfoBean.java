/*
 * User summary with an avatar, a nickname, goodnum, an id, a nested header frame and an
 * is_pink_vip int, all exposed through plain accessors.
 */
package com.jalnorex.main.bean;

public class IMUserInfoBean {

    private String avatar;
    private String userNicename;
    private String goodnum;
    private String id;
    /**
     * headerFrame is a nested object that is null until set, so a caller reading
     * getHeaderFrame().getThumb() must check it first.
     */
    private HeaderFrameBean headerFrame;
    /**
     * is_pink_vip is an int that defaults to 0. Its underscored name sits beside camelCase names
     * such as userNicename, so name-based mappers bind the two to keys in different styles.
     */
    private int is_pink_vip;

    public String getAvatar() {
        return avatar;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public HeaderFrameBean getHeaderFrame() {
        return headerFrame;
    }

    public String getId() {
        return id;
    }

    public int getIs_pink_vip() {
        return is_pink_vip;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public void setHeaderFrame(HeaderFrameBean headerFrame) {
        this.headerFrame = headerFrame;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_pink_vip(int is_pink_vip) {
        this.is_pink_vip = is_pink_vip;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }

    /**
     * Being static, this class can be created without an enclosing IMUserInfoBean; it holds only
     * an id and a thumb string.
     */
    public static class HeaderFrameBean {

        private String id;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
