/*
 * Room kinds, each with a fixed int code that differs from declaration order, read through
 * getValue.
 */
package com.jalnorex.live;

public enum  LiveRoomType {
    NORMAL(0),//普通的视频房间
    GAME(3),//游戏直播
    PARTY(1),//语音直播
    RADIO_STATION(2),//电台直播
    MULTI(4);//多人视频直播

    private int value;

    private LiveRoomType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
