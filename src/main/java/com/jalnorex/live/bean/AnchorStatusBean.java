/*
 * Carries a room id string and an int flag across Android Parcel boundaries. writeToParcel writes
 * roomId and then isFrontGround. The Parcel constructor and readFromParcel both read them back in
 * that same order, so any added field must go in the same slot in all three places.
 */
package com.jalnorex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorStatusBean implements Parcelable {

    private String roomId;
    private int isFrontGround;

    public AnchorStatusBean() {
    }

    public int getIsFrontGround() {
        return isFrontGround;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Refills an existing instance from a parcel instead of building a new one, and must read in
     * the same order that writeToParcel wrote.
     */
    public void readFromParcel(Parcel in) {
        roomId = in.readString();
        isFrontGround = in.readInt();
    }

    public void setIsFrontGround(int status) {
        this.isFrontGround = status;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel content has no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeInt(isFrontGround);
    }

    protected AnchorStatusBean(Parcel in) {
        roomId = in.readString();
        isFrontGround = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel hands the parcel
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AnchorStatusBean> CREATOR = new Parcelable.Creator<AnchorStatusBean>() {
        @Override
        public AnchorStatusBean createFromParcel(Parcel source) {
            return new AnchorStatusBean(source);
        }

        @Override
        public AnchorStatusBean[] newArray(int size) {
            return new AnchorStatusBean[size];
        }
    };
}
