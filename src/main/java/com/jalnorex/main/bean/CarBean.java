/*
 * Describes a shop item with its name, images and a list of price options. The item carries no
 * behaviour of its own.
 */
package com.jalnorex.main.bean;

import java.util.List;

/**
 * 商城 座驾/头像框/靓号 商品 实体类. status "0" can be bought, "1" is sold.
 **/
public class CarBean {

    private String id;
    private String name;
    private String thumb;
    private String swf;
    /**
     * Kept as a String, so tests against "0" or "1" must compare strings, not numbers.
     */
    private String status;
    /**
     * One entry per price option. The field is null until set.
     */
    private List<PriceBean> price;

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

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }
}
