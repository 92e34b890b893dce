/*
 * Holds one entry of a ranking list: user identity fields, a level, a last login time, a ranked
 * user id, a link string and a score. rankuid and charmscore are boxed Integers, so unlike int
 * fields they can be null when never set. Unboxing a null one into an int throws
 * NullPointerException.
 */
package com.jalnorex.live.bean;

//魅力榜
public class CharmRankingBean {

    private String id;
    private String user_nicename;
    private String avatar;
    private String user_login;
    /**
     * user_level and last_login_time are Strings, so any numeric use needs parsing by the caller.
     */
    private String user_level;
    private String last_login_time;
    /**
     * A boxed Integer, so a missing value stays null rather than zero; check it before unboxing.
     */
    private Integer rankuid;
    private String gourl;
    /**
     * Follows the same boxed rule as rankuid: arithmetic or comparison after unboxing throws on a
     * null score.
     */
    private Integer charmscore;

    public String getAvatar() {
        return avatar;
    }

    public Integer getCharmscore() {
        return charmscore;
    }

    public String getGourl() {
        return gourl;
    }

    public String getId() {
        return id;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public Integer getRankuid() {
        return rankuid;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmscore(Integer charmscore) {
        this.charmscore = charmscore;
    }

    public void setGourl(String gourl) {
        this.gourl = gourl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setRankuid(Integer rankuid) {
        this.rankuid = rankuid;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }
}
