/*
 * Mutable holder for one list item with a title, content text, coin, mouth and day strings, a long
 * end time, icon and pop-up URLs, and a select flag. No parsing or validation happens here. The
 * string fields stay null until set, and numeric-looking values stay strings, so callers must
 * convert them.
 */
package com.jalnorex.live.bean;

public class PinkRechargeBean {

    private String title;
    private String content;
    private String coin;
    private String mouth;
    private String day;
    /**
     * Kept as a raw long; this class neither defines its unit nor compares it to the clock.
     */
    private long endtime;
    /**
     * Defaults to false, and nothing here clears other items' flags, so any single-choice rule
     * must be kept by the caller.
     */
    private boolean select;
    private String icon_url;
    private String pop_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getPop_url() {
        return pop_url;
    }

    public void setPop_url(String pop_url) {
        this.pop_url = pop_url;
    }
}
