package com.jalnorex.live.bean;

/**
 * Event: the number of free danmu the user has left changed.
 */
public class RefreshDanmuFreeCountEvent {

    private int count;

    public RefreshDanmuFreeCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
