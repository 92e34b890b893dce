/*
 * Holds three strings for one managed room and moves them through an Android Parcel, written and
 * read back in one fixed order.
 */
package com.jalnorex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room the user manages: the anchor and his name.
 */
public class LiveAdminRoomBean implements Parcelable {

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

    /**
     * Lets code fill the bean through its setters; all three fields start as null.
     */
    public LiveAdminRoomBean() {
    }

    // Passed to RoomManageDetailActivity in its intent.
    protected LiveAdminRoomBean(Parcel in) {
        // Must follow the order of writeToParcel, since a Parcel stores values without names;
        // reordering either side silently swaps fields.
        liveUid = in.readString();
        userNiceName = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveUid);
        dest.writeString(userNiceName);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the written values.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the bean; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<LiveAdminRoomBean> CREATOR = new Creator<LiveAdminRoomBean>() {
        @Override
        public LiveAdminRoomBean createFromParcel(Parcel in) {
            return new LiveAdminRoomBean(in);
        }

        @Override
        public LiveAdminRoomBean[] newArray(int size) {
            return new LiveAdminRoomBean[size];
        }
    };
}
