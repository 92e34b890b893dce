/*
 * Describes one entry of the guard list that UserDetailsGuardBean carries, and parcels its eleven
 * fields. The parcel order starts with countdown and puts avatar tenth, which is not the
 * declaration order. writeToParcel, the protected constructor and readFromParcel all share this
 * order. The three Integer fields go through writeValue and readValue, so a null survives the
 * trip, while the strings go through writeString and readString.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailsGuardInfoBean implements Parcelable{

    private String avatar;
    /**
     * countdown, isliving and protection_period are boxed and may be null; writeInt could not
     * carry that, so each is written with a type tag by writeValue.
     */
    private Integer countdown;
    private String endtime;
    private String expire_date;
    private String guard_level;
    private Integer isliving;
    private String level;
    private Integer protection_period;
    private String type;
    private String uid;
    private String user_nicename;


    public String getAvatar() {
        return avatar;
    }

    public Integer getCountdown() {
        return countdown;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getGuard_level() {
        return guard_level;
    }

    public Integer getIsliving() {
        return isliving;
    }

    public String getLevel() {
        return level;
    }

    public Integer getProtection_period() {
        return protection_period;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    /**
     * Overwrites this instance in place, reading in the same sequence that writeToParcel writes.
     */
    public void readFromParcel(Parcel src) {
        // readValue returns the boxed value or null, and the cast holds because writeValue wrote
        // an Integer or a null at this position.
        this.countdown = (Integer) src.readValue(Integer.class.getClassLoader());
        this.endtime = src.readString();
        this.expire_date = src.readString();
        this.guard_level = src.readString();
        this.isliving = (Integer) src.readValue(Integer.class.getClassLoader());
        this.level = src.readString();
        this.protection_period = (Integer) src.readValue(Integer.class.getClassLoader());
        this.type = src.readString();
        this.uid = src.readString();
        this.avatar = src.readString();
        this.user_nicename = src.readString();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountdown(Integer countdown) {
        this.countdown = countdown;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public void setGuard_level(String guard_level) {
        this.guard_level = guard_level;
    }

    public void setIsliving(Integer isliving) {
        this.isliving = isliving;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setProtection_period(Integer protection_period) {
        this.protection_period = protection_period;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public UserDetailsGuardInfoBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence: countdown, endtime, expire_date, guard_level, isliving, level,
        // protection_period, type, uid, avatar, user_nicename. If one field is moved here but not
        // in the readers, every later read lands on the wrong value, for example the avatar string
        // being read as the uid.
        dest.writeValue(this.countdown);
        dest.writeString(this.endtime);
        dest.writeString(this.expire_date);
        dest.writeString(this.guard_level);
        dest.writeValue(this.isliving);
        dest.writeString(this.level);
        dest.writeValue(this.protection_period);
        dest.writeString(this.type);
        dest.writeString(this.uid);
        dest.writeString(this.avatar);
        dest.writeString(this.user_nicename);
    }

    /**
     * CREATOR calls this to build a new entry; it mirrors writeToParcel one read per write.
     */
    protected UserDetailsGuardInfoBean(Parcel in) {
        this.countdown = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endtime = in.readString();
        this.expire_date = in.readString();
        this.guard_level = in.readString();
        this.isliving = (Integer) in.readValue(Integer.class.getClassLoader());
        this.level = in.readString();
        this.protection_period = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
        this.uid = in.readString();
        this.avatar = in.readString();
        this.user_nicename = in.readString();
    }

    /**
     * UserDetailsGuardBean also uses this CREATOR, through createTypedArrayList, to rebuild each
     * entry of its list.
     */
    public static final Parcelable.Creator<UserDetailsGuardInfoBean> CREATOR = new Parcelable.Creator<UserDetailsGuardInfoBean>() {
        @Override
        public UserDetailsGuardInfoBean createFromParcel(Parcel source) {
            return new UserDetailsGuardInfoBean(source);
        }

        @Override
        public UserDetailsGuardInfoBean[] newArray(int size) {
            return new UserDetailsGuardInfoBean[size];
        }
    };
}
