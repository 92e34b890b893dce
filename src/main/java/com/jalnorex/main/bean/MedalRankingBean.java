/*
 * One ranking entry holding only an avatar string. It is parcelled as a single string so it can
 * travel inside the medal_ranking list of MedalBean.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勋章排行榜(头像) 实体类
 *
 **/
public class MedalRankingBean implements Parcelable{

    private String avatar;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills an existing instance by reading the same single string that writeToParcel and the
     * Parcel constructor handle. Any new field must be added to all three.
     */
    public void readFromParcel(Parcel in) {
        this.avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
    }

    public MedalRankingBean() {
    }

    protected MedalRankingBean(Parcel in) {
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<MedalRankingBean> CREATOR = new Parcelable.Creator<MedalRankingBean>() {
        @Override
        public MedalRankingBean createFromParcel(Parcel source) {
            return new MedalRankingBean(source);
        }

        @Override
        public MedalRankingBean[] newArray(int size) {
            return new MedalRankingBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
