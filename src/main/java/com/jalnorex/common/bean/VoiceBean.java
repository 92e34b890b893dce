/*
 * Holds one voice room entry that fastjson fills from JSON and that Android passes through a
 * Parcel. The annotations map the JSON key picture onto avatar and name topicPicture and topicId
 * explicitly. The parcel order is two ints, audienceNum and topicId, followed by seven strings
 * ending with topicPicture and anchorUid. writeToParcel, the protected constructor and
 * readFromParcel share this order.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class VoiceBean implements Parcelable {
    private int audienceNum;
    private int topicId;
    private String id;
    private String avatar;//房间封面
    private String roomId;
    private String title;
    private String userNicename;
    private String anchorUid;

    /**
     * The JSON key picture fills avatar, so the JSON name and the Java name differ.
     */
    @JSONField(name = "picture")
    public String getAvatar() {
        return avatar;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    @JSONField(name = "picture")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Only the getter is annotated; the unannotated setter is named setTopicPicture, which yields
     * the same JSON key.
     */
    @JSONField(name = "topicPicture")
    public String getTopicPicture() {
        return topicPicture;
    }

    public void setTopicPicture(String topicPicture) {
        this.topicPicture = topicPicture;
    }

    /**
     * Declared among the methods, but in the parcel it follows userNicename and comes before
     * anchorUid.
     */
    private String topicPicture;
    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    @JSONField(name = "topicId")
    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }

    /**
     * Overwrites this instance in place, using the same two-int, seven-string order as
     * writeToParcel.
     */
    public void readFromParcel(Parcel src) {
       this.audienceNum = src.readInt();
       this.topicId = src.readInt();
       this.id = src.readString();
       this.avatar = src.readString();
       this.roomId = src.readString();
       this.title = src.readString();
       this.userNicename = src.readString();
       this.topicPicture = src.readString();
       this.anchorUid = src.readString();
    }

    public VoiceBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two ints go first; reading a string at either of those positions would misalign every
     * later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.audienceNum);
        dest.writeInt(this.topicId);
        dest.writeString(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.roomId);
        dest.writeString(this.title);
        dest.writeString(this.userNicename);
        dest.writeString(this.topicPicture);
        dest.writeString(this.anchorUid);
    }


    /**
     * CREATOR calls this to build a new VoiceBean, reading the values in the order writeToParcel
     * wrote them.
     */
    protected VoiceBean(Parcel in) {
        this.audienceNum = in.readInt();
        this.topicId = in.readInt();
        this.id = in.readString();
        this.avatar = in.readString();
        this.roomId = in.readString();
        this.title = in.readString();
        this.userNicename = in.readString();
        this.topicPicture = in.readString();
        this.anchorUid = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild VoiceBean objects and arrays of them.
     */
    public static final Parcelable.Creator<VoiceBean> CREATOR = new Parcelable.Creator<VoiceBean>() {
        @Override
        public VoiceBean createFromParcel(Parcel source) {
            return new VoiceBean(source);
        }

        @Override
        public VoiceBean[] newArray(int size) {
            return new VoiceBean[size];
        }
    };
}
