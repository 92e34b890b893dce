/*
 * Whole medal response: six strings for the user and page, plus three lists of base medals,
 * ranking avatars and activity medals. writeToParcel writes the six strings and then the three
 * lists. The Parcel constructor (used by CREATOR) and readFromParcel read them back in exactly
 * that order, so adding or moving a field means changing all three places together.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnorex.live.bean.MedalActivityBean;

import java.util.List;

/**
 * 返回的全部勋章 实体类
 *
 * **/
public class MedalBean implements Parcelable{

    private String fame;
    /**
     * Held as a String, so callers parse it themselves if they need a number.
     */
    private String medal_count;
    private String medal_ranking_url;
    private String nickname;
    private String avatar;

    private String help_h5_url;
    private List<MedalBaseBean> base_medal;
    private List<MedalRankingBean> medal_ranking;

    private List<MedalActivityBean> activity_medal;

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Not part of the Parcelable interface. It fills an already created MedalBean from a parcel
     * positioned at its start. Each list is rebuilt with the matching element CREATOR, and a list
     * written as null comes back as null rather than empty.
     */
    public void readFromParcel(Parcel in) {
        this.fame = in.readString();
        this.medal_count = in.readString();
        this.medal_ranking_url = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.help_h5_url = in.readString();
        this.base_medal = in.createTypedArrayList(MedalBaseBean.CREATOR);
        this.medal_ranking = in.createTypedArrayList(MedalRankingBean.CREATOR);
        this.activity_medal = in.createTypedArrayList(MedalActivityBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fame);
        dest.writeString(this.medal_count);
        dest.writeString(this.medal_ranking_url);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.help_h5_url);
        // writeTypedList writes a size before the elements, or a null marker. createTypedArrayList
        // relies on it to know how many elements to rebuild.
        dest.writeTypedList(this.base_medal);
        dest.writeTypedList(this.medal_ranking);
        dest.writeTypedList(this.activity_medal);
    }

    public MedalBean() {
    }

    /**
     * Mirror of readFromParcel used by CREATOR; keep the two read sequences identical.
     */
    protected MedalBean(Parcel in) {
        this.fame = in.readString();
        this.medal_count = in.readString();
        this.medal_ranking_url = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.help_h5_url = in.readString();
        this.base_medal = in.createTypedArrayList(MedalBaseBean.CREATOR);
        this.medal_ranking = in.createTypedArrayList(MedalRankingBean.CREATOR);
        this.activity_medal = in.createTypedArrayList(MedalActivityBean.CREATOR);
    }

    public static final Parcelable.Creator<MedalBean> CREATOR = new Parcelable.Creator<MedalBean>() {
        @Override
        public MedalBean createFromParcel(Parcel source) {
            return new MedalBean(source);
        }

        @Override
        public MedalBean[] newArray(int size) {
            return new MedalBean[size];
        }
    };

    /**
     * The list getters return the stored lists themselves, so changes a caller makes to them are
     * seen by this object.
     */
    public List<MedalActivityBean> getActivity_medal() {
        return activity_medal;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<MedalBaseBean> getBase_medal() {
        return base_medal;
    }

    public String getFame() {
        return fame;
    }

    public String getHelp_h5_url() {
        return help_h5_url;
    }

    public String getMedal_count() {
        return medal_count;
    }

    public List<MedalRankingBean> getMedal_ranking() {
        return medal_ranking;
    }

    public String getMedal_ranking_url() {
        return medal_ranking_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setActivity_medal(List<MedalActivityBean> activity_medal) {
        this.activity_medal = activity_medal;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBase_medal(List<MedalBaseBean> base_medal) {
        this.base_medal = base_medal;
    }

    public void setFame(String fame) {
        this.fame = fame;
    }

    public void setHelp_h5_url(String help_h5_url) {
        this.help_h5_url = help_h5_url;
    }

    public void setMedal_count(String medal_count) {
        this.medal_count = medal_count;
    }

    public void setMedal_ranking(List<MedalRankingBean> medal_ranking) {
        this.medal_ranking = medal_ranking;
    }

    public void setMedal_ranking_url(String medal_ranking_url) {
        this.medal_ranking_url = medal_ranking_url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }






}
