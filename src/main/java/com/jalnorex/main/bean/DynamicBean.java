/*
 * Holds one interaction message about a post: the sender's avatar and name, the message text, and
 * a preview of the post.
 */
package com.jalnorex.main.bean;

/**
 * 动态 互动消息 实体类. dynamic is the post's first image url or its text.
 **/
public class DynamicBean {

    private String dynamicid;
    private String avatar;
    private String user_nicename;
    private String content;
    /**
     * Holds either an image url or plain text. Code that shows it must tell the two apart itself.
     */
    private String dynamic;
    /**
     * Two separate time fields are kept, addtime and datetime, both as strings.
     */
    private String addtime;
    private String datetime;

    public String getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The underscore is kept in the accessor names, so bean-based mappers see the property as
     * user_nicename.
     */
    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
