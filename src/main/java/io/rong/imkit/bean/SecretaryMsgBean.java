/*
 * Data holder for a secretary push message: a type, a good number, content, an H5 link, a
 * recipient nickname and a level on top of the inherited id and push time. Two getters turn
 * missing text into an empty string so callers can concatenate without null checks; every other
 * getter returns its field as stored.
 */
package io.rong.imkit.bean;

import android.text.TextUtils;

public class SecretaryMsgBean extends BaseMsgBean {

    // 消息类型
    private int type;
    // 靓号
    private String goodnum;
    // 推送内容
    private String content;
    // H5链接地址
    private String h5Url;
    // 用户昵称
    private String toUsername;
    // 到账提醒等级
    private int userLevel;

    public String getContent() {
        return content;
    }

    public String getGoodnum() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so both cases map to
        // "" and this getter never returns null.
        if (TextUtils.isEmpty(goodnum)) {
            return "";
        }
        return goodnum;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getToUsername() {
        // Same null-to-empty rule as getGoodnum; content and h5Url, by contrast, can come back
        // null.
        if (TextUtils.isEmpty(toUsername)) {
            return "";
        }
        return toUsername;
    }

    public int getType() {
        return type;
    }

    public int getUserLevel() {
        return userLevel;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setToUsername(String toUsername) {
        this.toUsername = toUsername;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
