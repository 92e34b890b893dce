/*
 * Describes one settings row. Its fields decide whether a tap opens a page or acts by id, along
 * with a check state and a last-row flag.
 */
package com.jalnorex.main.bean;

/**
 * 设置 一行. href opens a web page; without it the row acts by id. last marks the logout row.
 **/
public class SettingBean {

    private int id;
    private String name;
    /**
     * A null or empty value makes the row act by id instead.
     */
    private String href;
    private String androidVersion;
    /**
     * Holds the state of a row's check mark.
     */
    private boolean check;
    /**
     * Expected on one row only, the logout row.
     */
    private boolean last;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
