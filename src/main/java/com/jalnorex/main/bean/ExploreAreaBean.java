/*
 * Holds one area cell of the explore page and moves between screens as a Parcelable. The more flag
 * is carried along with the three text fields.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 探索 地区 实体类. more marks the "more" cell added by the home explore page.
 **/
public class ExploreAreaBean implements Parcelable {

    private String name;
    private String code;
    private String img;
    /**
     * Only the explore page sets this flag on its extra cell. Area cells from data leave it false.
     */
    private boolean more;

    public ExploreAreaBean() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: name, code, img and then the flag
     * byte.
     */
    protected ExploreAreaBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        img = in.readString();
        more = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(img);
        // The boolean is written as one byte, 1 or 0. The constructor reads any nonzero byte as
        // true.
        dest.writeByte((byte) (more ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling.
     */
    public static final Creator<ExploreAreaBean> CREATOR = new Creator<ExploreAreaBean>() {
        @Override
        public ExploreAreaBean createFromParcel(Parcel in) {
            return new ExploreAreaBean(in);
        }

        @Override
        public ExploreAreaBean[] newArray(int size) {
            return new ExploreAreaBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
