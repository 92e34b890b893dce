/*
 * Holds a text, an image URL, three boolean flags and an int status, and can be passed through
 * Android Parcels. writeToParcel and the protected Parcel constructor must keep the same field
 * order: content, firstGiftGiving, firstWatch, imageUrl, shareLiveRoom, status. CREATOR is how
 * Android rebuilds instances, and it calls that constructor.
 */
package com.jalnorex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatAssistantBean implements Parcelable {

    private String content;
    private boolean firstGiftGiving;
    private boolean firstWatch;
    private String imageUrl;
    private boolean shareLiveRoom;
    private int status;


    /**
     * Public no-arg constructor for building an instance directly. The flags start false, status
     * starts at zero and the strings start null.
     */
    public ChatAssistantBean() {
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFirstGiftGiving() {
        return firstGiftGiving;
    }

    public boolean isFirstWatch() {
        return firstWatch;
    }

    public boolean isShareLiveRoom() {
        return shareLiveRoom;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFirstGiftGiving(boolean firstGiftGiving) {
        this.firstGiftGiving = firstGiftGiving;
    }

    public void setFirstWatch(boolean firstWatch) {
        this.firstWatch = firstWatch;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareLiveRoom(boolean shareLiveRoom) {
        this.shareLiveRoom = shareLiveRoom;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // Each flag is written as one byte, 1 for true and 0 for false, and takes its fixed place
        // in the sequence.
        dest.writeByte(this.firstGiftGiving ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstWatch ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageUrl);
        dest.writeByte(this.shareLiveRoom ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
    }

    protected ChatAssistantBean(Parcel in) {
        this.content = in.readString();
        // Any nonzero byte decodes to true, so the 1 or 0 written by writeToParcel comes back
        // exactly. Reading an int where a byte was written would shift every later field.
        this.firstGiftGiving = in.readByte() != 0;
        this.firstWatch = in.readByte() != 0;
        this.imageUrl = in.readString();
        this.shareLiveRoom = in.readByte() != 0;
        this.status = in.readInt();
    }

    /**
     * The static CREATOR lets Android turn a parcel back into a ChatAssistantBean through the
     * protected constructor. newArray allocates a typed array of the requested size.
     */
    public static final Parcelable.Creator<ChatAssistantBean> CREATOR = new Parcelable.Creator<ChatAssistantBean>() {
        @Override
        public ChatAssistantBean createFromParcel(Parcel source) {
            return new ChatAssistantBean(source);
        }

        @Override
        public ChatAssistantBean[] newArray(int size) {
            return new ChatAssistantBean[size];
        }
    };
}
