/*
 * Carries a single string, ratio, and passes it through a Parcel by writing and reading that one
 * string.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserGiftWallBean implements Parcelable{

    private String ratio;

    public String getRatio() {
        return ratio;
    }

    public void readFromParcel(Parcel src) {
       this.ratio = src.readString();
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public UserGiftWallBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ratio);
    }


    /**
     * With only one field there is no order to keep, but any new field has to be added to
     * writeToParcel, this constructor and readFromParcel alike.
     */
    protected UserGiftWallBean(Parcel in) {
        this.ratio = in.readString();
    }

    public static final Parcelable.Creator<UserGiftWallBean> CREATOR = new Parcelable.Creator<UserGiftWallBean>() {
        @Override
        public UserGiftWallBean createFromParcel(Parcel source) {
            return new UserGiftWallBean(source);
        }

        @Override
        public UserGiftWallBean[] newArray(int size) {
            return new UserGiftWallBean[size];
        }
    };
}
