/*
 * Groups gift beans for one user under a key and a uid, with a long lastTime stamp. setItems keeps
 * the list reference it is given, so later changes to that list show through getItems.
 */
package com.jalnorex.live.bean;

import java.util.List;

/**
 * 一个用户的礼物列表，包含了当前这个用户在屏幕上显示和将要显示的
 */
public class LiveGiftAnimationItem {
    /**
     * Key and uid are separate fields; nothing here makes one follow from the other.
     */
    private String key;
    private String uid;
    private long lastTime;
    private List<LiveReceiveGiftBean> items;

    public List<LiveReceiveGiftBean> getItems() {
        return items;
    }

    public String getKey() {
        return key;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getUid() {
        return uid;
    }

    public void setItems(List<LiveReceiveGiftBean> items) {
        this.items = items;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
