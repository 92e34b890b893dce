package com.jalnorex.main.bean;

/**
 * 签到 一天 实体类. have is 1 when the day is already signed.
 **/
public class CopDayBean {

    private String name;
    private int signDay;
    private int have;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public int getHave() {
        return have;
    }

    /**
     * Same value as getHave, under the name Kotlin callers use (isHave).
     */
    public int isHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }
}
