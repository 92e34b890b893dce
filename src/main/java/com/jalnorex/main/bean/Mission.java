/*
 * Plain holder for a mission row with an int iconRes and title and reward strings, filled through
 * the constructor or the setters. Unlike MissionItem it has no Parcel support.
 */
package com.jalnorex.main.bean;

public class Mission {

    private int iconRes;
    private String title;
    private String reward;

    public Mission(int iconRes, String title, String reward) {
        this.iconRes = iconRes;
        this.title = title;
        this.reward = reward;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
