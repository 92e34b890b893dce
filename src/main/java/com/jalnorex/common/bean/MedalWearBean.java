/*
 * Extends BaseMedal with an int fit_out, a fame string, and its own name and img fields that
 * override the base accessors. Parceling chains to the superclass first: writeToParcel calls
 * super.writeToParcel and then writes fit_out, fame, name and img. Both the Parcel constructor and
 * readFromParcel read the superclass part first, then those four fields in the same order.
 * compareTo orders medals by fit_out, ascending.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @explain:勋章 bean
 */

public class MedalWearBean extends BaseMedal implements Parcelable, Comparable<MedalWearBean> {

    /**
     * JSONField on the field repeats the key that the accessors also declare, so field-based and
     * accessor-based binding use the same name.
     */
    @JSONField(name = "fit_out")
    private int fit_out;
    private String fame;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "img")
    private String img;

    public MedalWearBean() {
    }

    public String getFame() {
        return fame;
    }

    @JSONField(name = "fit_out")
    public int getFit_out() {
        return fit_out;
    }

    @JSONField(name = "img")
    @Override
    public String getImg() {
        return img;
    }

    /**
     * Returns the name field declared in this class, which readFromParcel and the Parcel
     * constructor fill after the superclass data.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * super.readFromParcel must run first so the read position has moved past the base data before
     * fit_out is read; swapping the order would load base bytes into these fields.
     */
    @Override
    public void readFromParcel(Parcel source){
        super.readFromParcel(source);
        fit_out = source.readInt();
        fame = source.readString();
        name = source.readString();
        img = source.readString();
    }

    public void setFame(String fame) {
        this.fame = fame;
    }

    @JSONField(name = "fit_out")
    public void setFit_out(int fit_out) {
        this.fit_out = fit_out;
    }

    @JSONField(name = "img")
    @Override
    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(fit_out);
        dest.writeString(fame);
        dest.writeString(name);
        dest.writeString(img);
    }

    protected MedalWearBean(Parcel in) {
        super(in);
        fit_out = in.readInt();
        fame = in.readString();
        name = in.readString();
        img = in.readString();
    }

    public static final Creator<MedalWearBean> CREATOR = new Creator<MedalWearBean>() {
        @Override
        public MedalWearBean createFromParcel(Parcel source) {
            return new MedalWearBean(source);
        }
        @Override
        public MedalWearBean[] newArray(int size) {
            return new MedalWearBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only fit_out is compared, so two medals with equal fit_out count as equal for sorting
     * whatever their names. For example, 1 against 0 returns 1, so an ascending sort puts 0 first.
     * The explicit comparisons avoid the int overflow that subtracting two values could cause.
     */
    @Override
    public int compareTo(MedalWearBean o) {
        if (fit_out > o.getFit_out()) {
            return 1;
        } else if (fit_out < o.getFit_out()) {
            return -1;
        } else {
            return 0;
        }
    }
}
