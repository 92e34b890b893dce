/*
 * Extends UserBean with contact-list data, such as follow state, visit counts and times, and the
 * pair of user ids that define a contact. Two contacts are equal when both uid and touid match,
 * and hashCode uses the same pair. Parcelling writes the UserBean part first and then this class's
 * fields, and the Parcel constructor reads them back in that order; CREATOR returns ContactsBean
 * so an unparcelled value keeps its subclass type.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Objects;

public class ContactsBean extends UserBean {
    private long addtime;
    private int age;
    private String identityicon;
    /**
     * Bound to the JSON key attention rather than isfriend through the annotated accessors.
     */
    private int isfriend;
    private int isliving;
    private String last_login_time;
    private String last_visite_time;
    private String levelicon;
    private int remind;
    private String touid;
    private String uid;
    private int visite_nums;

    public ContactsBean() {
    }

    /**
     * Uses only uid and touid, so UserBean's fields and the counters here play no part; the
     * exact-class check means a ContactsBean never equals a plain UserBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactsBean that = (ContactsBean) o;
        return Objects.equals(uid, that.uid) &&
                Objects.equals(touid, that.touid);
    }

    public long getAddtime() {
        return addtime;
    }

    public int getAge() {
        return age;
    }

    /**
     * Overrides the UserBean accessor and returns this class's own identityicon field, so values
     * set through setIdentityicon land here; getLevelicon works the same way under the JSON key
     * level_thumb.
     */
    @Override
    @JSONField(name = "identityicon")
    public String getIdentityicon() {
        return identityicon;
    }

    @JSONField(name = "attention")
    public int getIsfriend() {
        return isfriend;
    }

    public int getIsliving() {
        return isliving;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getLast_visite_time() {
        return last_visite_time;
    }

    @Override
    @JSONField(name = "level_thumb")
    public String getLevelicon() {
        return levelicon;
    }

    public int getRemind() {
        return remind;
    }

    public String getTouid() {
        return touid;
    }

    public String getUid() {
        return uid;
    }

    public int getVisite_nums() {
        return visite_nums;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, touid);
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    @JSONField(name = "identityicon")
    public void setIdentityicon(String identityicon) {
        this.identityicon = identityicon;
    }

    @JSONField(name = "attention")
    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public void setIsliving(int isliving) {
        this.isliving = isliving;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLast_visite_time(String last_visite_time) {
        this.last_visite_time = last_visite_time;
    }

    @Override
    @JSONField(name = "level_thumb")
    public void setLevelicon(String levelicon) {
        this.levelicon = levelicon;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVisite_nums(int visite_nums) {
        this.visite_nums = visite_nums;
    }

    /**
     * Order matters: super first, then isfriend, age, remind, levelicon, identityicon, uid, touid,
     * last_login_time, addtime and isliving, matching the Parcel constructor read for read.
     * last_visite_time and visite_nums are not written, so after unparcelling they hold null and
     * 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isfriend);
        dest.writeInt(this.age);
        dest.writeInt(this.remind);
        dest.writeString(this.levelicon);
        dest.writeString(this.identityicon);
        dest.writeString(this.uid);
        dest.writeString(this.touid);
        dest.writeString(this.last_login_time);
        dest.writeLong(this.addtime);
        dest.writeInt(this.isliving);
    }

    public ContactsBean(Parcel in) {
        // Must run first because the parent's values sit at the start of the parcel.
        super(in);
        this.isfriend = in.readInt();
        this.age = in.readInt();
        this.remind = in.readInt();
        this.levelicon = in.readString();
        this.identityicon = in.readString();
        this.uid = in.readString();
        this.touid = in.readString();
        this.last_login_time = in.readString();
        this.addtime = in.readLong();
        this.isliving = in.readInt();
    }

    public static final Parcelable.Creator<ContactsBean> CREATOR = new Parcelable.Creator<ContactsBean>() {
        @Override
        public ContactsBean createFromParcel(Parcel source) {
            return new ContactsBean(source);
        }

        @Override
        public ContactsBean[] newArray(int size) {
            return new ContactsBean[size];
        }
    };
}
