/*
 * Holds one page of a user's guard list, made of paging counters and a list of
 * UserDetailsGuardInfoBean entries, and moves it across an Android Parcel. writeToParcel writes
 * the six paging fields in a fixed order and then the typed list. The protected Parcel
 * constructor, which CREATOR calls, reads them back in that same order, and so does
 * readFromParcel. A change to the order in any of these three methods must be made in the other
 * two. Each list entry is rebuilt through UserDetailsGuardInfoBean.CREATOR.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * user :用户同款守护列表
 */
public class UserDetailsGuardBean implements Parcelable{

    private int current_page_nums;
    /**
     * nums and totalCount are strings while the other counters are ints, so the parcel code must
     * use writeString and readString for exactly these two.
     */
    private String nums;
    private int page;
    private int pagesize;
    private String totalCount;
    private int totalPage;
    private List<UserDetailsGuardInfoBean> list;

    public int getCurrent_page_nums() {
        return current_page_nums;
    }

    public List<UserDetailsGuardInfoBean> getList() {
        return list;
    }

    public String getNums() {
        return nums;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Overwrites the fields of an existing instance in place, using the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel src) {
       this.current_page_nums = src.readInt();
       this.nums = src.readString();
       this.page = src.readInt();
       this.pagesize = src.readInt();
       this.totalCount = src.readString();
       this.totalPage = src.readInt();
       // createTypedArrayList calls UserDetailsGuardInfoBean.CREATOR once per element to build a
       // new ArrayList; a null list written by writeTypedList reads back as null.
       this.list = src.createTypedArrayList(UserDetailsGuardInfoBean.CREATOR);
    }

    public void setCurrent_page_nums(int current_page_nums) {
        this.current_page_nums = current_page_nums;
    }

    public void setList(List<UserDetailsGuardInfoBean> list) {
        this.list = list;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public UserDetailsGuardBean() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current_page_nums);
        dest.writeString(this.nums);
        dest.writeInt(this.page);
        dest.writeInt(this.pagesize);
        dest.writeString(this.totalCount);
        dest.writeInt(this.totalPage);
        // writeTypedList writes the element count and then each entry's own writeToParcel output,
        // so it has to stay last to match both readers.
        dest.writeTypedList(this.list);
    }


    protected UserDetailsGuardBean(Parcel in) {
        this.current_page_nums = in.readInt();
        this.nums = in.readString();
        this.page = in.readInt();
        this.pagesize = in.readInt();
        this.totalCount = in.readString();
        this.totalPage = in.readInt();
        this.list = in.createTypedArrayList(UserDetailsGuardInfoBean.CREATOR);
    }

    /**
     * Android finds this static field by name when it rebuilds the object; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<UserDetailsGuardBean> CREATOR = new Parcelable.Creator<UserDetailsGuardBean>() {
        @Override
        public UserDetailsGuardBean createFromParcel(Parcel source) {
            return new UserDetailsGuardBean(source);
        }

        @Override
        public UserDetailsGuardBean[] newArray(int size) {
            return new UserDetailsGuardBean[size];
        }
    };
}
