/*
 * Rank record exposing rank, user name, avatar URL and uid through getters. The class has no
 * constructor or setter that assigns these fields.
 */
package com.jalnorex.common.event;

public class UserRankInfo {
    private int    rank;        //名次
    private String userName;    //名称
    private String avatarUrl;   //头像地址
    private String uid;         //用户id


    public int getRank() {
        return rank;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUid() {
        return uid;
    }


}
