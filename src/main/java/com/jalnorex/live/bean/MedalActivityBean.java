/*
 * Makes the BaseMedal type passable through Android Parcels by supplying the CREATOR that the
 * platform looks up when unparcelling.
 */
package com.jalnorex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnorex.common.bean.BaseMedal;

public class MedalActivityBean extends BaseMedal implements Parcelable {
    /**
     * Takes the Parcel but reads nothing from it, so an instance rebuilt through CREATOR starts
     * from the same state as one made by the no-argument constructor.
     */
    public MedalActivityBean(Parcel in) {
    }


    public MedalActivityBean() {
    }

    /**
     * Static CREATOR field required by Parcelable; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<MedalActivityBean> CREATOR = new Creator<MedalActivityBean>() {
        @Override
        public MedalActivityBean createFromParcel(Parcel in) {
            return new MedalActivityBean(in);
        }

        @Override
        public MedalActivityBean[] newArray(int size) {
            return new MedalActivityBean[size];
        }
    };

}
