/*
 * One daily entry: a double votes count, a times string, and start and end times as longs.
 * fastjson binds the times to the keys starttime and endtime on both getter and setter. The long
 * fields, declared at the bottom, default to 0 when their key is absent.
 */
package com.jalnorex.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveDailyItem {

    private double votes;
    private String times;

    public String getTimes() {
        return times;
    }
    @JSONField(name="endtime")
    public long getEndTime() {
        return endTime;
    }
    @JSONField(name="starttime")
    public long getStartTime() {
        return startTime;
    }

    public double getVotes() {
        return votes;
    }
    @JSONField(name="endtime")
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    @JSONField(name="starttime")
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setVotes(double votes) {
        this.votes = votes;
    }

    private long startTime;
    private long endTime;
}
