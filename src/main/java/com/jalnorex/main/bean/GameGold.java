/*
 * Plain data holder for a game entry: a hot flag, a float rating, a name, an icon string and a
 * URL, each with a getter and setter. The fastjson annotations bind the JSON keys img and
 * level_num to icon and rating, for both reading and writing.
 */
package com.jalnorex.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GameGold {

    private boolean isHot;
    private float rating;
    private String name;
    private String icon;

    private String url;


    @JSONField(name="img")
    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    @JSONField(name="level_num")
    public float getRating() {
        return rating;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Bean tools read the isHot()/setHot() pair as a boolean property named hot, not isHot.
     */
    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    @JSONField(name="img")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name="level_num")
    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
