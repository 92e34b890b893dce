/*
 * Holds one home-screen entry as plain serializable fields: a title and image, a target url with
 * its url type, a popup image with its own url and url type, and an int visibility flag. Getters
 * use camel-case names, but several setters keep the underscore field names (setIs_show,
 * setPop_img, setUrl_type). Because of this, bean property names taken from a getter and from its
 * setter differ for the same field, for example getIsShow and setIs_show.
 */
package com.jalnorex.common.bean;

import java.io.Serializable;

public class HomeEntranceBean implements Serializable {
    private String title;
    private String img;
    private String url_type;
    private String url;
    private String pop_img;
    /**
     * Kept and returned as a raw int by getIsShow; no conversion to boolean happens here.
     */
    private int is_show;
    private String pop_url;
    private String pop_url_type;

    public String getImg() {
        return img;
    }

    public int getIsShow() {
        return is_show;
    }

    public String getPopImg() {
        return pop_img;
    }

    public String getPopUrl() {
        return pop_url;
    }

    public String getPopUrlType() {
        return pop_url_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return url_type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setPopUrl(String pop_url) {
        this.pop_url = pop_url;
    }

    public void setPopUrlType(String pop_url_type) {
        this.pop_url_type = pop_url_type;
    }

    public void setPop_img(String pop_img) {
        this.pop_img = pop_img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    /**
     * The text lists title, img, url_type, url, pop_img and is_show but leaves out pop_url and
     * pop_url_type, so logs do not show the popup target.
     */
    @Override
    public String toString() {
        return "HomeEntranceBean{" +
                "title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", url_type='" + url_type + '\'' +
                ", url='" + url + '\'' +
                ", pop_img='" + pop_img + '\'' +
                ", is_show=" + is_show +
                '}';
    }
}
