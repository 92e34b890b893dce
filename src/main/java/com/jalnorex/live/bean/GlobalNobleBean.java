/*
 * Holds one noble entry: avatar, uid, nickname, noble level and name as Strings, plus a nested
 * HeaderFrameBean with an id and a thumbnail string. noble_level is a String, so ordering by level
 * needs parsing. The nested class is static, so it can be built on its own and attached through
 * setHeader_frame.
 */
package com.jalnorex.live.bean;

public class GlobalNobleBean {

    private String avatar;
    private String uid;
    private String nickname;
    private String noble_level;
    private String noble_name;
    private HeaderFrameBean header_frame;

    public String getAvatar() {
        return avatar;
    }

    public HeaderFrameBean getHeader_frame() {
        return header_frame;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNoble_level() {
        return noble_level;
    }

    public String getNoble_name() {
        return noble_name;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHeader_frame(HeaderFrameBean header_frame) {
        this.header_frame = header_frame;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoble_level(String noble_level) {
        this.noble_level = noble_level;
    }

    public void setNoble_name(String noble_name) {
        this.noble_name = noble_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Separate from the FrameAvBean that GlobalGiftBean uses for its header_frame. Its id and
     * thumb are only stored and returned.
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
