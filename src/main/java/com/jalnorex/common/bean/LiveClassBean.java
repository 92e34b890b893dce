/*
 * Describes one live category with id, name, thumbnail, description and a sort number, where
 * orderNo binds to the JSON key orderno. The isAll and checked flags start as false and change
 * only through setAll and setChecked. id, name, thumb and orderNo are protected, so subclasses can
 * read them directly.
 */
package com.jalnorex.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LiveClassBean implements Serializable {
    protected int id;
    protected String name;
    protected String thumb;
    private String des;
    protected int orderNo;
    /**
     * The accessors are isAll and setAll, so by bean naming the property is called "all", not
     * "isAll".
     */
    private boolean isAll;
    private boolean checked;

    public String getDes() {
        return des;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @JSONField(name = "orderno")
    public int getOrderNo() {
        return orderNo;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean isAll() {
        return isAll;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "orderno")
    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
