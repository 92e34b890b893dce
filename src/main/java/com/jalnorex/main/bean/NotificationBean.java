/*
 * Notification group with a title and a list of NotificationChildBean entries, passed around
 * through Java serialization.
 */
package com.jalnorex.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通知消息 实体类
 *
 **/
public class NotificationBean implements Serializable {

    private String title;
    /**
     * Serializing a NotificationBean also serializes this list. Each element must therefore be
     * serializable as well, or writing fails.
     */
    private List<NotificationChildBean> list;


    public List<NotificationChildBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<NotificationChildBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
