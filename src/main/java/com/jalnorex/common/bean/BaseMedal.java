/*
 * Parcelable base for medals holding three strings: writeToParcel writes id, name and img, and
 * both the Parcel constructor and readFromParcel read them back in that order.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What every medal has: id, name and image. Subclasses parcel their own fields after these.
 */
public class BaseMedal implements Parcelable {
    private String id;
    private String name;
    private String img;

    public BaseMedal() {
    }

    protected BaseMedal(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
    }

    /**
     * Refills an existing object instead of building a new one. It must read the same three
     * strings in the same order as the constructor and writeToParcel, or a subclass reading its
     * own fields after it would start at the wrong place.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public static final Creator<BaseMedal> CREATOR = new Creator<BaseMedal>() {
        @Override
        public BaseMedal createFromParcel(Parcel in) {
            return new BaseMedal(in);
        }

        @Override
        public BaseMedal[] newArray(int size) {
            return new BaseMedal[size];
        }
    };
}
