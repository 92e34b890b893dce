/*
 * Holds JSON data read and written through fastjson annotations. The outer class keeps a set of
 * counters (times, accost_times, isaccost, remain) and two message strings, msg and msg2. The
 * nested LiveChatBean holds one chat message: who sent it (id, avatar, nickname, levels, family,
 * guard, VIP) and what it carries (content, type, gift, target user). In each annotated getter and
 * setter pair, both halves name the same JSON key, so reading and writing agree. setLiangName is
 * the only accessor with logic: it drops the value "0".
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AccostBean {

    /**
     * The int counters below default to 0 when the JSON has no such key, so a missing count and an
     * explicit zero cannot be told apart after parsing.
     */
    private String msg2;
    private String msg;
    private int times;
    private int accost_times;
    private int isaccost;
    private int remain;

    /**
     * fastjson fills this through its setters; fields whose keys are absent stay null or 0, and
     * callers reading them must allow for that.
     */
    public static class LiveChatBean{
        /**
         * Message-kind codes numbered 0 to 16, one per constant; the trailing comments give the
         * meaning of several of them.
         */
        public static final int NORMAL = 0;//正常聊天消息
        public static final int SYSTEM = 1;//系统消息
        public static final int GIFT = 2;//送礼物消息
        public static final int ENTER_ROOM = 3;
        public static final int LIGHT = 4;
        public static final int RED_PACK = 5;//红包信息
        public static final int CHAT = 6;//聊天信息
        public static final int FOLLOW = 7;
        public static final int SHARE = 8;
        public static final int GUIDENCE = 9;
        public static final int RED_RECIVED = 10;//抢到红包
        public static final int FREE_GIFT = 11;
        public static final int POKE = 12;//戳他信息
        public static final int CHAT_GAME = 13;
        public static final int OPEN_GUARD = 14; //开通守护
        public static final int HEART_FREE_GIFT = 15;
        public static final int ONESELF_CHAT = 16;//自聊天信息

        private String id;
        private String avatar;
        private String userNiceName;
        private String content;
        private String medal;
        private int nobelLevel;
        private int level;
        private String usertype;
        private String toUserName;
        private int type;
        private String header_frame;//头像框
        /**
         * Although the field starts with "is", its accessors are isGuideSystem() and
         * setGuideSystem(), so fastjson binds it to the property guideSystem; renaming either
         * accessor changes the key it matches.
         */
        private boolean isGuideSystem;
        private int guidenceType;
        private String giftName;
        private String giftIcon;
        private int family_level;
        private String family_name;
        private String newUser;
        private int pkMsgType;
        private int guardType;
        private int guardLevel;
        private String is_pink_vip;
        private boolean manager;
        private boolean anchor;
        /**
         * Kept as a long rather than an int, so a large numeric value fits without overflow.
         */
        private long red_time;
        private int vipType;
        private int heart;
        private String liangName;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getFamily_level() {
            return family_level;
        }

        public String getFamily_name() {
            return family_name;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGuardLevel() {
            return guardLevel;
        }

        /**
         * The JSON key is guard_type, not guardType; the setter carries the same name, and
         * changing only one side would make parsing and serializing use different keys.
         */
        @JSONField(name = "guard_type")
        public int getGuardType() {
            return guardType;
        }

        public int getGuidenceType() {
            return guidenceType;
        }

        public String getHeader_frame() {
            return header_frame;
        }

        public int getHeart() {
            return heart;
        }

        public String getId() {
            return id;
        }

        public String getIs_pink_vip() {
            return is_pink_vip;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Maps to the lowercase key liangname; the setter shares the name and filters its input.
         */
        @JSONField(name = "liangname")
        public String getLiangName() {
            return liangName;
        }

        public String getMedal() {
            return medal;
        }

        public String getNewUser() {
            return newUser;
        }

        public int getNobelLevel() {
            return nobelLevel;
        }

        public int getPkMsgType() {
            return pkMsgType;
        }

        public long getRed_time() {
            return red_time;
        }

        public String getToUserName() {
            return toUserName;
        }

        public int getType() {
            return type;
        }

        /**
         * Maps to the snake_case key user_nicename, matched by the setter's annotation.
         */
        @JSONField(name = "user_nicename")
        public String getUserNiceName() {
            return userNiceName;
        }

        public String getUsertype() {
            return usertype;
        }

        /**
         * Maps to vip_type; the setter carries the same name so both directions use one key.
         */
        @JSONField(name= "vip_type")
        public int getVipType() {
            return vipType;
        }

        public boolean isAnchor() {
            return anchor;
        }

        public boolean isGuideSystem() {
            return isGuideSystem;
        }

        public boolean isManager() {
            return manager;
        }

        public void setAnchor(boolean anchor) {
            this.anchor = anchor;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFamily_level(int family_level) {
            this.family_level = family_level;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGuardLevel(int guardLevel) {
            this.guardLevel = guardLevel;
        }

        @JSONField(name = "guard_type")
        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public void setGuideSystem(boolean guideSystem) {
            isGuideSystem = guideSystem;
        }

        public void setGuidenceType(int guidenceType) {
            this.guidenceType = guidenceType;
        }

        public void setHeader_frame(String header_frame) {
            this.header_frame = header_frame;
        }

        public void setHeart(int heart) {
            this.heart = heart;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_pink_vip(String is_pink_vip) {
            this.is_pink_vip = is_pink_vip;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        @JSONField(name = "liangname")
        public void setLiangName(String liangName) {
            // Only the exact string "0" is ignored, and the earlier value stays, which is null on
            // a fresh object. So {"liangname":"0"} leaves getLiangName() null, while null or ""
            // are stored as given.
            if(!"0".equals(liangName)){
                this.liangName = liangName;
            }
        }

        public void setManager(boolean manager) {
            this.manager = manager;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public void setNewUser(String newUser) {
            this.newUser = newUser;
        }

        public void setNobelLevel(int nobelLevel) {
            this.nobelLevel = nobelLevel;
        }

        public void setPkMsgType(int pkMsgType) {
            this.pkMsgType = pkMsgType;
        }

        public void setRed_time(long red_time) {
            this.red_time = red_time;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public void setType(int type) {
            this.type = type;
        }

        @JSONField(name = "user_nicename")
        public void setUserNiceName(String userNiceName) {
            this.userNiceName = userNiceName;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        @JSONField(name= "vip_type")
        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        /**
         * Prints only id, nickname and avatar; content, type and the other fields never appear in
         * this string.
         */
        @Override
        public String toString() {
            return "LiveChatBean{" +
                    "id='" + id + '\'' +
                    ", userNiceName='" + userNiceName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }
    }

    /**
     * Each outer accessor names its key explicitly, and every name equals its field name, so keys
     * such as accost_times and isaccost map one-to-one onto these fields in both directions.
     */
    @JSONField(name= "accost_times")
    public int getAccost_times() {
        return accost_times;
    }

    @JSONField(name= "isaccost")
    public int getIsaccost() {
        return isaccost;
    }

    @JSONField(name= "msg")
    public String getMsg() {
        return msg;
    }

    @JSONField(name= "msg2")
    public String getMsg2() {
        return msg2;
    }

    @JSONField(name= "remain")
    public int getRemain() {
        return remain;
    }

    @JSONField(name= "times")
    public int getTimes() {
        return times;
    }

    @JSONField(name= "accost_times")
    public void setAccost_times(int accost_times) {
        this.accost_times = accost_times;
    }

    @JSONField(name= "isaccost")
    public void setIsaccost(int isaccost) {
        this.isaccost = isaccost;
    }

    @JSONField(name= "msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JSONField(name= "msg2")
    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    @JSONField(name= "remain")
    public void setRemain(int remain) {
        this.remain = remain;
    }

    @JSONField(name= "times")
    public void setTimes(int times) {
        this.times = times;
    }
}
