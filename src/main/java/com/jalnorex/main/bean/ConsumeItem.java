/*
 * Holds one line of the spending and income list.
 */
package com.jalnorex.main.bean;

/**
 * 消费记录 一项. type 1 is income, any other type is spending.
 **/
public class ConsumeItem {

    /**
     * Only the value 1 counts as income. 0, 2 or any other value is treated as spending.
     */
    private int type;
    private String day;
    private String desc;
    /**
     * Kept as text, in the form the server sends it.
     */
    private String totalcoin;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTotalcoin() {
        return totalcoin;
    }

    public void setTotalcoin(String totalcoin) {
        this.totalcoin = totalcoin;
    }
}
