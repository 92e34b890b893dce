/*
 * Holds one user's medal profile (avatar, nickname, all medals, worn medals, medal value, count,
 * sex and help link) and passes it between Android components as a Parcelable. writeToParcel
 * writes the eight fields in a fixed order. The Parcel constructor used by CREATOR and
 * readFromParcel both read them back in that same order, so the two typed lists sit third and
 * fourth, between the strings. Any field that is added or moved must be changed in all three
 * places together, or later reads will pick up the wrong values.
 */
package com.jalnorex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnorex.common.bean.BaseMedal;
import com.jalnorex.common.bean.MedalWearBean;

import java.util.List;

public class UserMedalBean implements Parcelable {

    //头像
    private String avatar;
    //昵称
    private String nickname;
    //勋章列表
    private List<BaseMedal> list;
    //穿戴勋章列表
    private List<MedalWearBean> wear;
    //勋章值
    private String fame;
    //勋章数量
    private String count;
    //性别
    private String sex;
    //帮助链接
    private String help_h5_url;

    /**
     * Leaves every field null until the setters fill it, for callers that build the bean by hand.
     */
    public UserMedalBean() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCount() {
        return count;
    }

    public String getFame() {
        return fame;
    }

    public String getHelp_h5_url() {
        return help_h5_url;
    }

    public List<BaseMedal> getList() {
        return list;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public List<MedalWearBean> getWear() {
        return wear;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFame(String fame) {
        this.fame = fame;
    }

    public void setHelp_h5_url(String help_h5_url) {
        this.help_h5_url = help_h5_url;
    }

    public void setList(List<BaseMedal> list) {
        this.list = list;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWear(List<MedalWearBean> wear) {
        this.wear = wear;
    }

    /**
     * Returns 0 because the parceled data holds only strings and parcelable lists, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        // Each typed list is written with its length first, so a null list is read back as null by
        // createTypedArrayList.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.wear);
        dest.writeString(this.fame);
        dest.writeString(this.count);
        dest.writeString(this.sex);
        dest.writeString(this.help_h5_url);
    }

    /**
     * Refills an existing instance from a parcel in the same order writeToParcel uses, overwriting
     * all eight fields; CREATOR builds new instances through the constructor below instead.
     */
    public void readFromParcel(Parcel source) {
        this.avatar = source.readString();
        this.nickname = source.readString();
        this.list = source.createTypedArrayList(BaseMedal.CREATOR);
        this.wear = source.createTypedArrayList(MedalWearBean.CREATOR);
        this.fame = source.readString();
        this.count = source.readString();
        this.sex = source.readString();
        this.help_h5_url = source.readString();
    }

    /**
     * Called by CREATOR; its read order must match writeToParcel exactly, with each list rebuilt
     * by its own element CREATOR.
     */
    protected UserMedalBean(Parcel in) {
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.list = in.createTypedArrayList(BaseMedal.CREATOR);
        this.wear = in.createTypedArrayList(MedalWearBean.CREATOR);
        this.fame = in.readString();
        this.count = in.readString();
        this.sex = in.readString();
        this.help_h5_url = in.readString();
    }

    /**
     * Lets Parcel and Intent code rebuild instances; newArray only allocates an array of the given
     * size, filled with nulls.
     */
    public static final Parcelable.Creator<UserMedalBean> CREATOR = new Parcelable.Creator<UserMedalBean>() {
        @Override
        public UserMedalBean createFromParcel(Parcel source) {
            return new UserMedalBean(source);
        }

        @Override
        public UserMedalBean[] newArray(int size) {
            return new UserMedalBean[size];
        }
    };
}
