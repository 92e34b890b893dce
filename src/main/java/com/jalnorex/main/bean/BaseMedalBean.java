/*
 * Holds one medal's fields for display, moving between screens as a Parcelable through a parcel
 * write and read in a fixed field order. Every field is text except status, which is an int.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勋章 实体类. status -1 not obtained, 0 obtained but not yet received, 1 received.
 **/
public class BaseMedalBean implements Parcelable {

    /**
     * All text fields are written with writeString, so null values survive a round trip through a
     * parcel.
     */
    private String id;
    private String name;
    private String img;
    private String desc;
    private String fame;
    private String exp;
    private String exp_limit;
    private String addtime;
    private int status;

    public BaseMedalBean() {
    }

    /**
     * Reads each field in the same order writeToParcel writes it. Inserting a field in only one of
     * the two methods misaligns all later values.
     */
    protected BaseMedalBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
        desc = in.readString();
        fame = in.readString();
        exp = in.readString();
        exp_limit = in.readString();
        addtime = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(desc);
        dest.writeString(fame);
        dest.writeString(exp);
        dest.writeString(exp_limit);
        dest.writeString(addtime);
        // status goes last as an int. Its values follow the class comment.
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so 0 is returned.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the medal.
     */
    public static final Creator<BaseMedalBean> CREATOR = new Creator<BaseMedalBean>() {
        @Override
        public BaseMedalBean createFromParcel(Parcel in) {
            return new BaseMedalBean(in);
        }

        @Override
        public BaseMedalBean[] newArray(int size) {
            // Used when arrays of medals are unparcelled.
            return new BaseMedalBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFame() {
        return fame;
    }

    public void setFame(String fame) {
        this.fame = fame;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getExp_limit() {
        return exp_limit;
    }

    public void setExp_limit(String exp_limit) {
        this.exp_limit = exp_limit;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
