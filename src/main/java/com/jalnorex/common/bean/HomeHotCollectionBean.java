/*
 * Holds a hot-collection entry as eight strings and one int type, and can travel in an Android
 * Parcel. writeToParcel writes the fields in a fixed order. The Parcel constructor used by CREATOR
 * and readFromParcel both read them back in that same order, so all three must change together.
 * The no-arg constructor leaves every string null and type at 0 for filling through setters.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeHotCollectionBean implements Parcelable {
    private String title;
    private String desc;
    private String imgUrl;
    private String id;
    private String sort;
    private String pic_or_img;
    private String list;
    private String uid;
    /**
     * The only primitive field; it is written last with writeInt, and an unset value parcels as 0.
     */
    private int type;

    public HomeHotCollectionBean() {

    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getList() {
        return list;
    }

    public String getPic_or_img() {
        return pic_or_img;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Refills an existing instance instead of creating a new one. It reads the same sequence as
     * the Parcel constructor, starting at the parcel's current read position, so the data must
     * have been written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        title = source.readString();
        desc = source.readString();
        imgUrl = source.readString();
        id = source.readString();
        sort = source.readString();
        pic_or_img = source.readString();
        list = source.readString();
        uid = source.readString();
        type = source.readInt();
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setPic_or_img(String pic_or_img) {
        this.pic_or_img = pic_or_img;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The write order is title, desc, imgUrl, id, sort, pic_or_img, list, uid, then type. If a
     * field is inserted in the middle without the same change to both readers, every later value
     * shifts; for example, type would then be read from where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(imgUrl);
        dest.writeString(id);
        dest.writeString(sort);
        dest.writeString(pic_or_img);
        dest.writeString(list);
        dest.writeString(uid);
        dest.writeInt(type);
    }

    protected HomeHotCollectionBean(Parcel in) {
        title = in.readString();
        desc = in.readString();
        imgUrl = in.readString();
        id = in.readString();
        sort = in.readString();
        pic_or_img = in.readString();
        list = in.readString();
        uid = in.readString();
        type = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<HomeHotCollectionBean> CREATOR = new Creator<HomeHotCollectionBean>() {
        @Override
        public HomeHotCollectionBean createFromParcel(Parcel source) {
            return new HomeHotCollectionBean(source);
        }

        @Override
        public HomeHotCollectionBean[] newArray(int size) {
            return new HomeHotCollectionBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
