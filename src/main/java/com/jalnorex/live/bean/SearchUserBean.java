/*
 * Adds search-result fields to UserBean: follow state, living flag, invite flag, an identity icon,
 * a label status and a list of AnchorLabelBean. JSON keys isattention and identityicon map to
 * attention and identity. A Parcel round trip carries only attention, isliving, isInvite and
 * identity. A copy rebuilt from a Parcel therefore has anchor_label_status and anchor_label_info
 * set to null.
 */
package com.jalnorex.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.bean.AnchorLabelBean;
import com.jalnorex.common.bean.UserBean;

import java.util.List;

/**
 * 搜索用户的实体类
 */
public class SearchUserBean extends UserBean {
    private int attention;
    private int isliving;
    /**
     * This field is public, so it can be written directly, bypassing setInvite; it is parcelled
     * with the other ints.
     */
    public int isInvite=0; // 1 是邀请，0:不邀请
    @JSONField(name = "identityicon")
    private String identity;
    private String anchor_label_status; // 1 修改vj标签 0 不可修改

    /**
     * Not written to the Parcel, so it is lost when the bean crosses a Parcel boundary.
     */
    private List<AnchorLabelBean> anchor_label_info; // vj标签数组

    public List<AnchorLabelBean> getAnchor_label_info() {
        return anchor_label_info;
    }

    public void setAnchor_label_info(List<AnchorLabelBean> anchor_label_info) {
        this.anchor_label_info = anchor_label_info;
    }

    public String getAnchor_label_status() {
        return anchor_label_status;
    }

    public void setAnchor_label_status(String anchor_label_status) {
        this.anchor_label_status = anchor_label_status;
    }

    public SearchUserBean() {
    }

    /**
     * 1:关注
     * 0:没有关注
     */
    @JSONField(name = "isattention")
    public int getAttention() {
        return attention;
    }

    @JSONField(name = "isattention")
    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getIsliving() {
        return isliving;
    }

    public void setIsliving(int isliving) {
        this.isliving = isliving;
    }

    @JSONField(name = "identityicon")
    public String getIdentity() {
        return identity;
    }

    @JSONField(name = "identityicon")
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Returns an int despite the is prefix, so compare the result with 1 rather than treating it
     * as a boolean.
     */
    public int isInvite() {
        return isInvite;
    }

    public void setInvite(int invite) {
        isInvite = invite;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, matching the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.attention);
        dest.writeInt(this.isliving);
        dest.writeInt(this.isInvite);
        dest.writeString(this.identity);
    }

    /**
     * Reads the ints attention, isliving and isInvite, then the string identity, in the exact
     * order writeToParcel wrote them.
     */
    public SearchUserBean(Parcel in) {
        super(in);
        this.attention = in.readInt();
        this.isliving = in.readInt();
        this.isInvite = in.readInt();
        this.identity = in.readString();
    }

    /**
     * Parcelable needs this static field to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SearchUserBean> CREATOR = new Parcelable.Creator<SearchUserBean>() {
        @Override
        public SearchUserBean createFromParcel(Parcel source) {
            return new SearchUserBean(source);
        }

        @Override
        public SearchUserBean[] newArray(int size) {
            return new SearchUserBean[size];
        }
    };

}
