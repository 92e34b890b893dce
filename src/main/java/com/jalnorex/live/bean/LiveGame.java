/*
 * Describes one game entry: its display name, a URL, a type and several image references. Nothing
 * here derives one field from another or checks type against the TYPE constants.
 */
package com.jalnorex.live.bean;

import java.util.List;

public class LiveGame {
    /**
     * Candidate values for type, numbered from 0, so a never-set type reads as TYPE_EGG.
     */
    public static final int TYPE_EGG     = 0;
    public static final int TYPE_GREEDY  = 1;
    public static final int TYPE_MARIO   = 2;

    private String gameName;
    private int drawableRes;
    private String url;
    private int imageResId;
    /**
     * List of image ints kept apart from imageResId and drawableRes; the three image fields are
     * set and read separately.
     */
    private List<Integer> imageRes;
    private int type;public int getDrawableRes() {
        return drawableRes;
    }

    public String getGameName() {
        return gameName;
    }

    public List<Integer> getImageRes() {
        return imageRes;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setImageRes(List<Integer> imageRes) {
        this.imageRes = imageRes;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
