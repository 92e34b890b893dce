/*
 * Immutable snapshot of a room: its name plus the muted and live flags. All three are fixed in the
 * constructor and exposed only through getters.
 */
package com.jalnorex.common.event;

/**
 * 直播间状态
 */
public class RoomStatus {

    private String roomName;    //房间名称
    private boolean muted;      //是否禁言
    private boolean live;       //是否直播

    public RoomStatus(final String roomName, final boolean muted, final boolean live) {
        super();
        this.roomName = roomName;
        this.muted = muted;
        this.live = live;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isLive() {
        return live;
    }
}
