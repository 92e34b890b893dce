/*
 * Plain holder for one shop item as the server sends it: id, name, thumbnail, description, price
 * strings and a status code.
 */
package com.jalnorex.common.bean;

/**
 * A shop item of a user.
 */
public class GoodsBean {
    private String id;
    private String name;
    private String thumb;
    private String des;
    /**
     * Prices are kept as the text received, so any sum or comparison needs the caller to parse
     * them first. A missing value stays null.
     */
    private String priceNow;
    private String haveUnitPrice;
    private String haveUnitmOriginPrice;
    /**
     * Status as an int code; it reads 0 when the source leaves it out.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(String priceNow) {
        this.priceNow = priceNow;
    }

    public String getHaveUnitPrice() {
        return haveUnitPrice;
    }

    public void setHaveUnitPrice(String haveUnitPrice) {
        this.haveUnitPrice = haveUnitPrice;
    }

    public String getHaveUnitmOriginPrice() {
        return haveUnitmOriginPrice;
    }

    public void setHaveUnitmOriginPrice(String haveUnitmOriginPrice) {
        this.haveUnitmOriginPrice = haveUnitmOriginPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
