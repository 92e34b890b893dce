/*
 * Holds one impression tag read from JSON: an id, a name, a count kept as a string, text and
 * display colours, a category id, a list order and a check flag. Four properties use JSON keys
 * that differ from their Java names, through JSONField on both the getter and the setter: colour,
 * colour2, list_order and ifcheck. The other fields bind by their own names. isChecked turns the
 * int check flag into a boolean for callers.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @explain:印象 bean
 */

public class ImpressBean implements Serializable {
    private int id;
    private String name;
    /**
     * Stored as a String, so any numeric parsing or formatting of the count is left to callers.
     */
    private String nums;
    private String tetx_colour;
    private String color;
    private String color2;
    private int cat_id;
    private int order;
    private int check;
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }

    public String getTetx_colour() {
        return tetx_colour;
    }

    public int getCat_id() {
        return cat_id;
    }

    @JSONField(name = "colour")
    public String getColor() {
        return color;
    }

    @JSONField(name = "list_order")
    public int getOrder() {
        return order;
    }
    @JSONField(name = "ifcheck")
    public int getCheck() {
        return check;
    }
    @JSONField(name = "colour2")
    public String getColor2() {
        return color2;
    }

    /**
     * Only the exact value 1 counts as checked; 0, 2 or any other value returns false.
     */
    public boolean isChecked(){
        return check == 1;
    }

    @JSONField(name = "colour")
    public void setColor(String color) {
        this.color = color;
    }

    @JSONField(name = "list_order")
    public void setOrder(int order) {
        this.order = order;
    }

    @JSONField(name = "ifcheck")
    public void setCheck(int check) {
        this.check = check;
    }

    @JSONField(name = "colour2")
    public void setColor2(String color2) {
        this.color2 = color2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setTetx_colour(String tetx_colour) {
        this.tetx_colour = tetx_colour;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }
}
