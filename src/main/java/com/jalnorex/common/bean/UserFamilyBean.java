/*
 * Holds a user's family record (identity strings, counts and limits) and copies it through an
 * Android Parcel. Eight strings go first, then five ints, then family_next and family_name.
 * family_name is declared among the leading strings but travels last. writeToParcel sets this
 * order, and the protected constructor and readFromParcel each read it back, so all three must
 * change together. The fields carry no checks: strings may be null and the ints take any value the
 * server or a setter supplies.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户家族信息
 */
public class UserFamilyBean implements Parcelable {

    private String id;
    private String uid;
    private String familynum;
    private String name;
    private String introduce;
    private String avatar;
    private String like_liveuid;
    private String country;
    /**
     * The declaration position of this field does not decide the parcel layout; it is written and
     * read last, after family_next.
     */
    private String family_name;
    /**
     * The five int fields default to 0 on a bean made with the no-arg constructor and cannot hold
     * null.
     */
    private int prestige;
    private int family_level;
    private int max_like_live;
    private int max_admin;
    private int max_member;
    private String family_next;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getFamilynum() {
        return familynum;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLike_liveuid() {
        return like_liveuid;
    }

    public String getCountry() {
        return country;
    }

    public int getPrestige() {
        return prestige;
    }

    public int getFamily_level() {
        return family_level;
    }

    public int getMax_like_live() {
        return max_like_live;
    }

    public int getMax_admin() {
        return max_admin;
    }

    public int getMax_member() {
        return max_member;
    }

    public String getFamily_next() {
        return family_next;
    }

    /**
     * Reads eight strings (id to country), then five ints (prestige to max_member), then
     * family_next and family_name. It overwrites the current values in place.
     */
    public void readFromParcel(Parcel src) {
       this.id = src.readString();
       this.uid = src.readString();
       this.familynum = src.readString();
       this.name = src.readString();
       this.introduce = src.readString();
       this.avatar = src.readString();
       this.like_liveuid = src.readString();
       this.country = src.readString();
       // Reading switches from readString to readInt here, so it must start at the ninth value,
       // where writeToParcel switched to writeInt.
       this.prestige = src.readInt();
       this.family_level = src.readInt();
       this.max_like_live = src.readInt();
       this.max_admin = src.readInt();
       this.max_member = src.readInt();
       this.family_next = src.readString();
       this.family_name = src.readString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFamilynum(String familynum) {
        this.familynum = familynum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setLike_liveuid(String like_liveuid) {
        this.like_liveuid = like_liveuid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPrestige(int prestige) {
        this.prestige = prestige;
    }

    public void setFamily_level(int family_level) {
        this.family_level = family_level;
    }

    public void setMax_like_live(int max_like_live) {
        this.max_like_live = max_like_live;
    }

    public void setMax_admin(int max_admin) {
        this.max_admin = max_admin;
    }

    public void setMax_member(int max_member) {
        this.max_member = max_member;
    }

    public void setFamily_next(String family_next) {
        this.family_next = family_next;
    }


    /**
     * Leaves every string null and every int 0; writeString accepts null and readString returns
     * null, so even an empty bean survives a round trip.
     */
    public UserFamilyBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout is the strings id to country, then the ints prestige to max_member, then the
     * strings family_next and family_name. Both readers expect this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.familynum);
        dest.writeString(this.name);
        dest.writeString(this.introduce);
        dest.writeString(this.avatar);
        dest.writeString(this.like_liveuid);
        dest.writeString(this.country);
        // The int block begins here; its five values take fixed width in the parcel, while each
        // string before it carries its own length.
        dest.writeInt(this.prestige);
        dest.writeInt(this.family_level);
        dest.writeInt(this.max_like_live);
        dest.writeInt(this.max_admin);
        dest.writeInt(this.max_member);
        dest.writeString(this.family_next);
        dest.writeString(this.family_name);
    }


    /**
     * CREATOR calls this to build a new instance, and it reads the same fifteen values in the same
     * order as readFromParcel.
     */
    protected UserFamilyBean(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.familynum = in.readString();
        this.name = in.readString();
        this.introduce = in.readString();
        this.avatar = in.readString();
        this.like_liveuid = in.readString();
        this.country = in.readString();
        this.prestige = in.readInt();
        this.family_level = in.readInt();
        this.max_like_live = in.readInt();
        this.max_admin = in.readInt();
        this.max_member = in.readInt();
        this.family_next = in.readString();
        this.family_name = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild UserFamilyBean objects and arrays of
     * them.
     */
    public static final Parcelable.Creator<UserFamilyBean> CREATOR = new Parcelable.Creator<UserFamilyBean>() {
        @Override
        public UserFamilyBean createFromParcel(Parcel source) {
            return new UserFamilyBean(source);
        }

        @Override
        public UserFamilyBean[] newArray(int size) {
            return new UserFamilyBean[size];
        }
    };
}
