/*
 * Holds one ranking row as plain fields, each with a getter and setter. Because it extends
 * UserBean, the user's own profile comes from the parent, and only the ranking data is declared
 * here.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.UserBean;

/**
 * One row of a contribution ranking: the user, what he gave (coins and hearts), his rank and whether he hides from the list.
 */
public class LiveContributeListBean extends UserBean {

    private String uid;
    /**
     * Held as text already formatted for display, so adding up or sorting by it needs parsing
     * first.
     */
    private String totalCoinFormat;
    private String heartTotal;
    private String identity;
    /**
     * The rank is text while isranking is an int flag; fields left unset read as null, 0 or false.
     */
    private String ranking;
    private int isranking;
    private int nobleLevel;
    private int attention;
    /**
     * A boolean, unlike the int flags beside it, so its getter takes the is-prefix form
     * isList_invisible.
     */
    private boolean list_invisible;
    /**
     * isprivate is an int flag like isranking, not a boolean, and reads 0 until set.
     */
    private int isprivate;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTotalCoinFormat() {
        return totalCoinFormat;
    }

    public void setTotalCoinFormat(String totalCoinFormat) {
        this.totalCoinFormat = totalCoinFormat;
    }

    public String getHeartTotal() {
        return heartTotal;
    }

    public void setHeartTotal(String heartTotal) {
        this.heartTotal = heartTotal;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public int getIsranking() {
        return isranking;
    }

    public void setIsranking(int isranking) {
        this.isranking = isranking;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public boolean isList_invisible() {
        return list_invisible;
    }

    public void setList_invisible(boolean list_invisible) {
        this.list_invisible = list_invisible;
    }

    public int getIsprivate() {
        return isprivate;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

}
