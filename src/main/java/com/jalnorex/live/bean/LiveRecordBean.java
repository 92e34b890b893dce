/*
 * Plain holder of one past broadcast, filled through its setters.
 */
package com.jalnorex.live.bean;

/**
 * One past broadcast: its title, end time and audience.
 */
public class LiveRecordBean {

    private String title;
    private String dateEndTime;
    /**
     * The audience count is a long, while the end time stays text and is shown as received rather
     * than parsed.
     */
    private long nums;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateEndTime() {
        return dateEndTime;
    }

    public void setDateEndTime(String dateEndTime) {
        this.dateEndTime = dateEndTime;
    }

    public long getNums() {
        return nums;
    }

    public void setNums(long nums) {
        this.nums = nums;
    }

}
