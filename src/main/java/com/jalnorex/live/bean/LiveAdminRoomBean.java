package com.jalnorex.live.bean;

/**
 * A room the user manages: the anchor and his name.
 */
public class LiveAdminRoomBean {

    private String liveUid;
    private String userNiceName;
    private String avatar;

    public String getLiveUid() {
        return liveUid;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
