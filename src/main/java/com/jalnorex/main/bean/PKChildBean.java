/*
 * Holds one user of an anchor PK and carries its eleven fields through a Parcel: one int
 * (level_anchor) and ten strings. writeToParcel, the Parcel constructor used by CREATOR and
 * readFromParcel share one order in which goodnum comes before pull_url, the reverse of the
 * declarations, so all three must change together. getPull_url returns stream when pull_url is
 * empty.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 主播pk 用户信息 实体类
 *
 **/
public class PKChildBean implements Parcelable {

    private String avatar;
    private int level_anchor;
    private String level_anchoricon;
    private String nickname;
    /**
     * pk_gift_total, uid and user_num are kept as strings exactly as received; nothing here parses
     * them.
     */
    private String pk_gift_total;
    private String uid;
    private String user_num;
    private String roomid;
    private String stream;
    private String pull_url;
    private String goodnum;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills an existing instance in the same order as writeToParcel. Reading level_anchor with
     * anything but readInt would misalign every later string.
     */
    public void readFromParcel(Parcel in) {
        this.avatar = in.readString();
        this.level_anchor = in.readInt();
        this.level_anchoricon = in.readString();
        this.nickname = in.readString();
        this.pk_gift_total = in.readString();
        this.uid = in.readString();
        this.user_num = in.readString();
        this.roomid = in.readString();
        this.stream = in.readString();
        this.goodnum = in.readString();
        this.pull_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeInt(this.level_anchor);
        dest.writeString(this.level_anchoricon);
        dest.writeString(this.nickname);
        dest.writeString(this.pk_gift_total);
        dest.writeString(this.uid);
        dest.writeString(this.user_num);
        dest.writeString(this.roomid);
        dest.writeString(this.stream);
        // goodnum precedes pull_url here. Both readers must keep that order, or the two values
        // swap.
        dest.writeString(this.goodnum);
        dest.writeString(this.pull_url);
    }

    public PKChildBean() {
    }

    /**
     * Used by CREATOR; it reads exactly as readFromParcel does.
     */
    protected PKChildBean(Parcel in) {
        this.avatar = in.readString();
        this.level_anchor = in.readInt();
        this.level_anchoricon = in.readString();
        this.nickname = in.readString();
        this.pk_gift_total = in.readString();
        this.uid = in.readString();
        this.user_num = in.readString();
        this.roomid = in.readString();
        this.stream = in.readString();
        this.goodnum = in.readString();
        this.pull_url = in.readString();
    }

    public static final Creator<PKChildBean> CREATOR = new Creator<PKChildBean>() {
        @Override
        public PKChildBean createFromParcel(Parcel source) {
            return new PKChildBean(source);
        }

        @Override
        public PKChildBean[] newArray(int size) {
            return new PKChildBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public int getLevel_anchor() {
        return level_anchor;
    }

    public String getLevel_anchoricon() {
        return level_anchoricon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPk_gift_total() {
        return pk_gift_total;
    }

    /**
     * Falls back to stream when pull_url is null or empty, since TextUtils.isEmpty treats both the
     * same. For example, with pull_url "" and stream "s1" it returns "s1", and with pull_url "p1"
     * it returns "p1" whatever stream holds. writeToParcel writes the raw field, not this result,
     * so the fallback is worked out again after unparcelling.
     */
    public String getPull_url() {

        if(TextUtils.isEmpty(pull_url)) {
            return stream;
        }
        return pull_url;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getStream() {
        return stream;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public void setLevel_anchor(int level_anchor) {
        this.level_anchor = level_anchor;
    }

    public void setLevel_anchoricon(String level_anchoricon) {
        this.level_anchoricon = level_anchoricon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPk_gift_total(String pk_gift_total) {
        this.pk_gift_total = pk_gift_total;
    }

    /**
     * Stores the raw value; setting null or "" makes getPull_url return stream instead.
     */
    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }
}
