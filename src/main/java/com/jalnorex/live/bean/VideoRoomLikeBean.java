/*
 * Pairs an int room id with a long time value in a plain mutable holder with no checks; both
 * fields are zero until set.
 */
package com.jalnorex.live.bean;

public class VideoRoomLikeBean {

    private int roomId;

    private long time;

    public VideoRoomLikeBean() {
    }

    public int getRoomId() {
        return roomId;
    }

    public long getTime() {
        return time;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
