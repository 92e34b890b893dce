/*
 * Holds daily statistics as ten String counters and totals. Each property has the same @JSONField
 * name on its getter and its setter, so fastjson reads and writes the same snake_case key.
 * Changing the name on one side only would make parsed and serialized JSON disagree.
 */
package com.jalnorex.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveDaily {

    /**
     * All values are Strings, so totals such as total_votes must be parsed before any arithmetic.
     * An absent key leaves null, not 0.
     */
    private String realDays;
    private String totalTimes;
    private String totalDays;
    private String realGameDays;
    private String totalVotes;
    private String totalGameTimes;
    private String sendGiftPeople;
    private String fans;
    private String anchorManual;
    private String watchNum;

    @JSONField(name = "anchor_manual")
    public String getAnchorManual() {
        return anchorManual;
    }

    /**
     * fans is bound to the key attention_num, so a JSON object with a fans key leaves this field
     * null.
     */
    @JSONField(name = "attention_num")
    public String getFans() {
        return fans;
    }

    @JSONField(name = "real_days")
    public String getRealDays() {
        return realDays;
    }

    @JSONField(name = "real_game_days")
    public String getRealGameDays() {
        return realGameDays;
    }

    /**
     * The key is seng_gift_people exactly as written, and input must use that spelling for
     * sendGiftPeople to be filled.
     */
    @JSONField(name = "seng_gift_people")
    public String getSendGiftPeople() {
        return sendGiftPeople;
    }

    @JSONField(name = "total_days")
    public String getTotalDays() {
        return totalDays;
    }

    @JSONField(name = "total_game_times")
    public String getTotalGameTimes() {
        return totalGameTimes;
    }

    @JSONField(name = "total_times")
    public String getTotalTimes() {
        return totalTimes;
    }

    @JSONField(name = "total_votes")
    public String getTotalVotes() {
        return totalVotes;
    }

    /**
     * watchNum maps to the plural key watch_nums, so a watch_num key is not bound to it.
     */
    @JSONField(name = "watch_nums")
    public String getWatchNum() {
        return watchNum;
    }
    @JSONField(name = "anchor_manual")
    public void setAnchorManual(String anchorManual) {
        this.anchorManual = anchorManual;
    }

    @JSONField(name = "attention_num")
    public void setFans(String fans) {
        this.fans = fans;
    }

    @JSONField(name = "real_days")
    public void setRealDays(String realDays) {
        this.realDays = realDays;
    }

    @JSONField(name = "real_game_days")
    public void setRealGameDays(String realGameDays) {
        this.realGameDays = realGameDays;
    }

    @JSONField(name = "seng_gift_people")
    public void setSendGiftPeople(String sendGiftPeople) {
        this.sendGiftPeople = sendGiftPeople;
    }

    @JSONField(name = "total_days")
    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    @JSONField(name = "total_game_times")
    public void setTotalGameTimes(String totalGameTimes) {
        this.totalGameTimes = totalGameTimes;
    }

    @JSONField(name = "total_times")
    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    @JSONField(name = "total_votes")
    public void setTotalVotes(String totalVotes) {
        this.totalVotes = totalVotes;
    }

    @JSONField(name = "watch_nums")
    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }
}
