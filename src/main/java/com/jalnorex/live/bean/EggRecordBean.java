/*
 * Holds a record's addtime as a long and its totalcoin as a String, so callers must parse
 * totalcoin before any arithmetic.
 */
package com.jalnorex.live.bean;

public class EggRecordBean {

    private long addtime;
    private String totalcoin;


    public long getAddtime() {
        return addtime;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setTotalcoin(String totalcoin) {
        this.totalcoin = totalcoin;
    }

}
