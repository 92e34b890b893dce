/*
 * Carries a single avatar string as a Parcelable; the Parcel constructor and readFromParcel both
 * read it back from where writeToParcel wrote it.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 守护列表
 *
 */
public class GuardBean implements Parcelable {
    private String avatar;

    public GuardBean() {
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Refills an existing instance instead of creating one, so the parcel must be positioned at
     * the string writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        avatar = source.readString();
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
    }

    protected GuardBean(Parcel in) {
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<GuardBean> CREATOR = new Parcelable.Creator<GuardBean>() {
        @Override
        public GuardBean createFromParcel(Parcel source) {
            return new GuardBean(source);
        }

        @Override
        public GuardBean[] newArray(int size) {
            return new GuardBean[size];
        }
    };
}
