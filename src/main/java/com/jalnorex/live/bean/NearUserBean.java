/*
 * Extends the shared user model with nearby-list fields: a living flag, age, a privacy flag, an
 * identity icon, a distance and a time text. fastjson fills these through the annotated accessors,
 * and Android Parcel carries them between components. writeToParcel appends its six fields after
 * the superclass data, and the Parcel constructor reads them back in the same order, so the two
 * must change together. itemViewType is not parcelled, so a copy rebuilt from a Parcel starts at 2
 * again.
 */
package com.jalnorex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.bean.UserBean;

public class NearUserBean extends UserBean {
    /**
     * Defaults to 2 and is never written to the Parcel, so an unparcelled copy shows 2 even if
     * setItemViewType changed the original.
     */
    private int itemViewType = 2;
    private int isliving;
    private int age;
    private int isprivate;
    /**
     * The field and both accessors map the JSON key identityicon, so the data lands in icon and a
     * key literally named icon is not used.
     */
    @JSONField(name = "identityicon")
    private String icon;
    private String distance;
    private String timeword;

    @JSONField(name = "age")
    public int getAge() {
        return age;
    }

    @JSONField(name = "distance")
    public String getDistance() {
        return distance;
    }

    @JSONField(name = "identityicon")
    public String getIcon() {
        return icon;
    }

    /**
     * This pair carries no JSONField, so fastjson binds it by its plain property name, isliving.
     */
    public int getIsliving() {
        return isliving;
    }

    @JSONField(name = "isprivate")
    public int getIsprivate() {
        return isprivate;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    @JSONField(name = "timeword")
    public String getTimeword() {
        return timeword;
    }

    @JSONField(name = "age")
    public void setAge(int age) {
        this.age = age;
    }

    @JSONField(name = "distance")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @JSONField(name = "identityicon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsliving(int isliving) {
        this.isliving = isliving;
    }

    @JSONField(name = "isprivate")
    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @JSONField(name = "timeword")
    public void setTimeword(String timeword) {
        this.timeword = timeword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data must be written first, because the Parcel constructor calls super(in)
        // before reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isliving);
        dest.writeInt(this.age);
        dest.writeInt(this.isprivate);
        dest.writeString(this.icon);
        dest.writeString(this.distance);
        dest.writeString(this.timeword);
    }

    public NearUserBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the ints isliving, age and isprivate, then
     * the strings icon, distance and timeword. Any mismatch shifts every later value.
     */
    public NearUserBean(Parcel in) {
        super(in);
        this.isliving = in.readInt();
        this.age = in.readInt();
        this.isprivate = in.readInt();
        this.icon = in.readString();
        this.distance = in.readString();
        this.timeword = in.readString();
    }


    /**
     * Parcelable needs this static field to rebuild instances, and it delegates to the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<NearUserBean> CREATOR = new Parcelable.Creator<NearUserBean>() {
        @Override
        public NearUserBean createFromParcel(Parcel source) {
            return new NearUserBean(source);
        }

        @Override
        public NearUserBean[] newArray(int size) {
            return new NearUserBean[size];
        }
    };
}
