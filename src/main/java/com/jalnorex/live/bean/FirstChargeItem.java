/*
 * Carries four text values of one reward (icon, name, value and type) through plain getters and
 * setters, with no checks or conversion.
 */
package com.jalnorex.live.bean;

/**
 * One reward of the first-recharge offer; type 1 is a gift, 2 a car.
 */
public class FirstChargeItem {

    private String icon;
    private String name;
    private String value;
    /**
     * Kept as a String rather than a number; it stays null until set, like the other three fields.
     */
    private String type;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
