/*
 * Groups a title, description and rule text with a PayItemCoin payment record and a list of
 * FirstChargeItem entries. Each field is only stored and returned by its getter and setter. The
 * list and payment record stay null until set and are shared by reference, not copied.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.PayItemCoin;

import java.util.List;

public class FirstCharge {

    private String title;
    private String description;
    private String rule;
    private PayItemCoin pay_info;
    private List<FirstChargeItem> list;

    public String getDescription() {
        return description;
    }

    public List<FirstChargeItem> getList() {
        return list;
    }

    public PayItemCoin getPay_info() {
        return pay_info;
    }

    public String getRule() {
        return rule;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setList(List<FirstChargeItem> list) {
        this.list = list;
    }

    public void setPay_info(PayItemCoin pay_info) {
        this.pay_info = pay_info;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
