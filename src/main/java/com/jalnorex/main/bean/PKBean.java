/*
 * Pairs the two users of a PK and carries them through a Parcel. Each PKChildBean is written with
 * writeParcelable, which records its class along with its data. It is read back with
 * readParcelable, using the class loader of PKChildBean to locate its CREATOR. User 1 is always
 * written and read before user 2.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PKBean implements Parcelable{

    private PKChildBean pk_user_1;
    private PKChildBean pk_user_2;

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // A user written as null reads back as null, so callers of the getters must handle a
        // missing side.
        this.pk_user_1 = in.readParcelable(PKChildBean.class.getClassLoader());
        this.pk_user_2 = in.readParcelable(PKChildBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pk_user_1, flags);
        dest.writeParcelable(this.pk_user_2, flags);
    }

    public PKBean() {
    }

    protected PKBean(Parcel in) {
        this.pk_user_1 = in.readParcelable(PKChildBean.class.getClassLoader());
        this.pk_user_2 = in.readParcelable(PKChildBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PKBean> CREATOR = new Parcelable.Creator<PKBean>() {
        @Override
        public PKBean createFromParcel(Parcel source) {
            return new PKBean(source);
        }

        @Override
        public PKBean[] newArray(int size) {
            return new PKBean[size];
        }
    };

    public PKChildBean getPk_user_1() {
        return pk_user_1;
    }

    public PKChildBean getPk_user_2() {
        return pk_user_2;
    }

    public void setPk_user_1(PKChildBean pk_user_1) {
        this.pk_user_1 = pk_user_1;
    }

    public void setPk_user_2(PKChildBean pk_user_2) {
        this.pk_user_2 = pk_user_2;
    }
}
