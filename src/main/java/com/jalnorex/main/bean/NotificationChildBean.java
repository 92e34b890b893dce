/*
 * Holds one notification switch, which can be serialized as a whole.
 */
package com.jalnorex.main.bean;

import java.io.Serializable;

/**
 * 通知开关 子项. status "1" is on, "0" is off.
 **/
public class NotificationChildBean implements Serializable {

    private String id;
    private String title;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
