/*
 * Unannotated data holder whose Java property names, underscores included, act as the keys, so the
 * getters and setters carry the mapping by name alone. Every field is a String except pktime, an
 * int that stays 0 when not set. getPull_url is the only accessor that changes a value on the way
 * out.
 */
package com.jalnorex.common.bean;

public class PkInfoBean {
    private String pkavatar;
    private String stream;
    private String pk_win_num;
    private String win_num;
    private String pkuname;
    private String pkuid;
    private String pkgoodnum;
    private int pktime;
    private String pull_url;

    public String getPk_win_num() {
        return pk_win_num;
    }

    public String getPkavatar() {
        return pkavatar;
    }

    public String getPkgoodnum() {
        return pkgoodnum;
    }

    public int getPktime() {
        return pktime;
    }

    public String getPkuid() {
        return pkuid;
    }

    public String getPkuname() {
        return pkuname;
    }

    /**
     * Turns a null pull_url into "" so callers never get null; an empty string set earlier comes
     * back unchanged.
     */
    public String getPull_url() {
        return pull_url == null ? "" : pull_url;
    }

    public String getStream() {
        return stream;
    }

    public String getWin_num() {
        return win_num;
    }

    public void setPk_win_num(String pk_win_num) {
        this.pk_win_num = pk_win_num;
    }

    public void setPkavatar(String pkavatar) {
        this.pkavatar = pkavatar;
    }

    public void setPkgoodnum(String pkgoodnum) {
        this.pkgoodnum = pkgoodnum;
    }

    public void setPktime(int pktime) {
        this.pktime = pktime;
    }

    public void setPkuid(String pkuid) {
        this.pkuid = pkuid;
    }

    public void setPkuname(String pkuname) {
        this.pkuname = pkuname;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setWin_num(String win_num) {
        this.win_num = win_num;
    }
}
