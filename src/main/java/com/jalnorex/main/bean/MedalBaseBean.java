/*
 * Medal base entry that adds an int type and an int new_status to the fields of BaseMedal and
 * carries them through an Android Parcel. Writing puts the superclass data first and then the two
 * ints. The Parcel constructor, used by CREATOR, and readFromParcel both read back in that same
 * order.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnorex.common.bean.BaseMedal;

/**
 * 勋章 base 信息 实体类
 *
 **/
public class MedalBaseBean extends BaseMedal implements Parcelable {

    private int type;
    private int new_status;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this existing object. The superclass reads its part first, so the parcel position is
     * on type when the two ints are read.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        type = in.readInt();
        new_status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.new_status);
    }

    public MedalBaseBean() {
    }

    /**
     * Used by CREATOR. super(in) reads the superclass part before the two ints, in the same order
     * as readFromParcel.
     */
    protected MedalBaseBean(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.new_status = in.readInt();
    }

    public static final Parcelable.Creator<MedalBaseBean> CREATOR = new Parcelable.Creator<MedalBaseBean>() {
        @Override
        public MedalBaseBean createFromParcel(Parcel source) {
            return new MedalBaseBean(source);
        }

        @Override
        public MedalBaseBean[] newArray(int size) {
            return new MedalBaseBean[size];
        }
    };

    public int getNew_status() {
        return new_status;
    }

    public int getType() {
        return type;
    }

    public void setNew_status(int new_status) {
        this.new_status = new_status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
