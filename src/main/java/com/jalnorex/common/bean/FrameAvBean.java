/*
 * Holds an id and a thumbnail reference and passes them between Android components as a
 * Parcelable, writing and reading id then thumb in that fixed order.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FrameAvBean implements Parcelable {
    private String id;
    private String thumb;

    public FrameAvBean() {
    }

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * A null field prints as null inside the quotes, for example FrameAvBean{id='null',
     * thumb='null'} for a fresh instance.
     */
    @Override
    public String toString() {
        return "FrameAvBean{" +
                "id='" + id + '\'' +
                ", thumb='" + thumb + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.thumb);
    }

    /**
     * Protected, so outside the package and subclasses an instance is rebuilt through CREATOR; it
     * must read in the same order writeToParcel writes.
     */
    protected FrameAvBean(Parcel in) {
        this.id = in.readString();
        this.thumb = in.readString();
    }

    public static final Parcelable.Creator<FrameAvBean> CREATOR = new Parcelable.Creator<FrameAvBean>() {
        @Override
        public FrameAvBean createFromParcel(Parcel source) {
            return new FrameAvBean(source);
        }

        @Override
        public FrameAvBean[] newArray(int size) {
            return new FrameAvBean[size];
        }
    };
}
