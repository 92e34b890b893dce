/*
 * Models a lucky-gift leaderboard response: a jackpot value, a last-time stamp, rules and topic
 * text, the viewer's own entry in UserSelfBean, and two ranking lists of ListBean rows. Every
 * value is a plain field with a getter and setter; the accessors keep underscore spellings such as
 * last_time, user_self and list_2, which a reflection-based parser uses as property names.
 */
package com.jalnorex.live.bean;

import java.util.List;

public class LuckGiftListBean {

    /**
     * Boxed Double, Long and list fields stay null when a key is absent, so a missing jackpot or
     * last_time can be told apart from zero; unboxing them without a null check throws
     * NullPointerException.
     */
    private Double jackpot;
    private Long last_time;
    private String rules;
    private String topic;
    private UserSelfBean user_self;

    /**
     * list and list_2 share the ListBean row type; this class does not say how the two rankings
     * differ, only that each is kept as its own list.
     */
    private List<ListBean> list;

    private List<ListBean> list_2;

    public Double getJackpot() {
        return jackpot;
    }

    public void setJackpot(Double jackpot) {
        this.jackpot = jackpot;
    }

    public Long getLast_time() {
        return last_time;
    }

    public void setLast_time(Long last_time) {
        this.last_time = last_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getList_2() {
        return list_2;
    }

    public void setList_2(List<ListBean> list_2) {
        this.list_2 = list_2;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public UserSelfBean getUser_self() {
        return user_self;
    }

    public void setUser_self(UserSelfBean user_self) {
        this.user_self = user_self;
    }

    /**
     * Same shape as ListBean minus uid: the viewer's own avatar, thumbnail, name and total_score.
     */
    public static class UserSelfBean {
        private String avatar;
        private String avatar_thumb;
        private String name;
        private Long total_score;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_thumb() {
            return avatar_thumb;
        }

        public void setAvatar_thumb(String avatar_thumb) {
            this.avatar_thumb = avatar_thumb;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Long total_score) {
            this.total_score = total_score;
        }
    }

    /**
     * One ranking row; uid and total_score are boxed Long, so either may be null when the entry
     * omits it.
     */
    public static class ListBean {
        private String avatar;
        private String avatar_thumb;
        private String name;
        private Long total_score;
        private Long uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_thumb() {
            return avatar_thumb;
        }

        public void setAvatar_thumb(String avatar_thumb) {
            this.avatar_thumb = avatar_thumb;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Long total_score) {
            this.total_score = total_score;
        }

        public Long getUid() {
            return uid;
        }

        public void setUid(Long uid) {
            this.uid = uid;
        }
    }
}
