/*
 * Represents one row of a guard ranking, with eight fields that are all strings. writeToParcel
 * writes them in declaration order; the protected constructor and readFromParcel read them back in
 * that same order. Because every value is a string, a missing value stays null after the round
 * trip.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版面守护榜
 */
public class UserTopGuardBean implements Parcelable {

    private String addtime;
    private String avatar;
    private String endtime;
    private String guard_level;
    private String guard_type;
    /**
     * totalcoin is kept as a string, not a number, so any arithmetic or sorting on it has to parse
     * it first.
     */
    private String totalcoin;
    private String uid;
    private String user_nicename;

    public String getAddtime() {
        return addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getGuard_level() {
        return guard_level;
    }

    public String getGuard_type() {
        return guard_type;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    /**
     * Overwrites this instance in place, using the eight-string order that writeToParcel writes.
     */
    public void readFromParcel(Parcel src) {
       this.addtime = src.readString();
       this.avatar = src.readString();
       this.endtime = src.readString();
       this.guard_level = src.readString();
       this.guard_type = src.readString();
       this.totalcoin = src.readString();
       this.uid = src.readString();
       this.user_nicename = src.readString();
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setGuard_level(String guard_level) {
        this.guard_level = guard_level;
    }

    public void setGuard_type(String guard_type) {
        this.guard_type = guard_type;
    }

    public void setTotalcoin(String totalcoin) {
        this.totalcoin = totalcoin;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public UserTopGuardBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: addtime, avatar, endtime, guard_level, guard_type, totalcoin, uid, user_nicename;
        // the readers match it one for one.
        dest.writeString(this.addtime);
        dest.writeString(this.avatar);
        dest.writeString(this.endtime);
        dest.writeString(this.guard_level);
        dest.writeString(this.guard_type);
        dest.writeString(this.totalcoin);
        dest.writeString(this.uid);
        dest.writeString(this.user_nicename);
    }


    /**
     * CREATOR calls this to build a fresh instance from the parcel.
     */
    protected UserTopGuardBean(Parcel in) {
        this.addtime = in.readString();
        this.avatar = in.readString();
        this.endtime = in.readString();
        this.guard_level = in.readString();
        this.guard_type = in.readString();
        this.totalcoin = in.readString();
        this.uid = in.readString();
        this.user_nicename = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild rows and arrays of rows.
     */
    public static final Parcelable.Creator<UserTopGuardBean> CREATOR = new Parcelable.Creator<UserTopGuardBean>() {
        @Override
        public UserTopGuardBean createFromParcel(Parcel source) {
            return new UserTopGuardBean(source);
        }

        @Override
        public UserTopGuardBean[] newArray(int size) {
            return new UserTopGuardBean[size];
        }
    };
}
