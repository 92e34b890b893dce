/*
 * Holds one leaderboard row. It reuses every UserBean field and adds the formatted total and the
 * follow flag.
 */
package com.jalnorex.main.bean;

import com.jalnorex.common.bean.UserBean;

/**
 * 排行榜 一行. attention is 1 when the viewer follows the user.
 **/
public class ListBean extends UserBean {

    /**
     * Text already formatted for display, not a number to compute with.
     */
    private String totalCoinFormat;
    private int attention;

    public String getTotalCoinFormat() {
        return totalCoinFormat;
    }

    public void setTotalCoinFormat(String totalCoinFormat) {
        this.totalCoinFormat = totalCoinFormat;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
}
