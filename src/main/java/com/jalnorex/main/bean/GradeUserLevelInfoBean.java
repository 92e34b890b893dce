/*
 * User level snapshot with a nickname, an avatar, an avatar thumbnail and sex, read and written
 * only through plain accessors.
 */
package com.jalnorex.main.bean;

public class GradeUserLevelInfoBean {

    /**
     * level_up and exp_last are ints that default to 0 when never set. level and exp are Strings
     * that stay null, so callers must handle the two defaults differently.
     */
    private int level_up;
    private int exp_last;
    private String level;
    private String exp;
    private String user_nicename;
    private String avatar;
    private String avatar_thumb;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public String getExp() {
        return exp;
    }

    public int getExp_last() {
        return exp_last;
    }

    public String getLevel() {
        return level;
    }

    public int getLevel_up() {
        return level_up;
    }

    /**
     * Declaring this field after the getters has no effect on behaviour; sex follows the same
     * String getter/setter pattern as the rest.
     */
    private String sex;

    public String getSex() {
        return sex;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setExp_last(int exp_last) {
        this.exp_last = exp_last;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_up(int level_up) {
        this.level_up = level_up;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }
}
