/*
 * Groups the HistoryUserBean entries listed under one day string; the @JSONField names repeat the
 * field names, so day and sons are the JSON keys.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HistoryDataBean {
    private String day;
    private List<HistoryUserBean> sons;

    @JSONField(name = "day")
    public String getDay() {
        return day;
    }

    @JSONField(name = "sons")
    public List<HistoryUserBean> getSons() {
        return sons;
    }

    @JSONField(name = "day")
    public void setDay(String day) {
        this.day = day;
    }

    @JSONField(name = "sons")
    public void setSons(List<HistoryUserBean> sons) {
        this.sons = sons;
    }

}
