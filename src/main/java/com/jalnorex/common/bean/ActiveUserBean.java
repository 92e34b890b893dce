/*
 * Extends UserBean with an attention flag bound to the JSON key isAttention, and carries that flag
 * through Android parcelling. The Parcel constructor reads the superclass fields first and then
 * the int. writeToParcel writes them in the same order, which the two must keep in step.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ActiveUserBean extends UserBean {

    private int mIsAttention;

    public ActiveUserBean() {
    }

    @JSONField(name = "isAttention")
    public int getIsAttention() {
        return mIsAttention;
    }

    @JSONField(name = "isAttention")
    public void setIsAttention(int isAttention) {
        mIsAttention = isAttention;
    }


    /**
     * Must call super(in) before readInt, because the flag follows the UserBean fields in the
     * parcel.
     */
    public ActiveUserBean(Parcel in) {
        super(in);
        this.mIsAttention = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mIsAttention);
    }

    public static final Parcelable.Creator<ActiveUserBean> CREATOR = new Parcelable.Creator<ActiveUserBean>() {
        @Override
        public ActiveUserBean createFromParcel(Parcel in) {
            return new ActiveUserBean(in);
        }

        @Override
        public ActiveUserBean[] newArray(int size) {
            return new ActiveUserBean[size];
        }
    };
}
