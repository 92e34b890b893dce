/*
 * Groups task entries into a daily list and a list read from the JSON key new.
 */
package com.jalnorex.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MissionList {

    private List<MissionItem> daily;

    public List<MissionItem> getDaily() {
        return daily;
    }

    /**
     * new is a Java keyword and cannot be a field name, so these annotations map that key onto the
     * news property for fastjson.
     */
    @JSONField(name = "new")
    public List<MissionItem> getNews() {
        return news;
    }

    public void setDaily(List<MissionItem> daily) {
        this.daily = daily;
    }

    @JSONField(name = "new")
    public void setNews(List<MissionItem> news) {
        this.news = news;
    }

    private List<MissionItem> news;

}
