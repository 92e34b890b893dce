/*
 * Extends UserBean, so one object carries both the user's profile and his standing in the room's
 * lists. Lists of it reach LiveRoomListener through onUserGiftsChanged and onPkProgress.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.UserBean;

/**
 * A user in a room's lists (audience, link-mic queue, gift ranking): the user plus his weight, contribution, follow state, stamp and family.
 */
public class LiveUserGiftBean extends UserBean {

    /**
     * Weight and contribution are text, so ordering by them needs parsing first.
     */
    private String weight;
    private String contribution;
    /**
     * An int flag that reads 0 until set.
     */
    private int isAttention;
    private String stamp;
    /**
     * Stays null unless set, so readers should check it before use.
     */
    private FamilyBean familyInfo;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public FamilyBean getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(FamilyBean familyInfo) {
        this.familyInfo = familyInfo;
    }

}
