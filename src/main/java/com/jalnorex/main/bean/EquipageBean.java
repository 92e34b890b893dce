/*
 * Describes an item the user owns. Its fields cover the type, state and expiry, noble
 * requirements, and the price options for renewing.
 */
package com.jalnorex.main.bean;

import java.util.List;

/**
 * 我的装备 实体类. type 1 is a pretty number. status "0" active, "1" waiting, "2" expired.
 * mold "1" is a noble item, bought through the noble page at noble_level.
 **/
public class EquipageBean {

    private String id;
    /**
     * An int, unlike status and mold, which are compared as strings.
     */
    private int type;
    private String name;
    private String thumb;
    private String swf;
    private String number;
    /**
     * Separate from state. Both fields are kept, and neither stands in for the other.
     */
    private String status;
    private String state;
    private String mold;
    /**
     * Kept as text. Parse it before comparing it as a number.
     */
    private String noble_level;
    private String end_time;
    /**
     * An int day count, held apart from the end_time string.
     */
    private int overDay;
    /**
     * Null until set, like the list in CarBean.
     */
    private List<PriceBean> price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMold() {
        return mold;
    }

    public void setMold(String mold) {
        this.mold = mold;
    }

    public String getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(String noble_level) {
        this.noble_level = noble_level;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getOverDay() {
        return overDay;
    }

    public void setOverDay(int overDay) {
        this.overDay = overDay;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }
}
