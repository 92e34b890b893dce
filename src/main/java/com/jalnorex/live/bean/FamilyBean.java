/*
 * Stores three family attributes behind getter and setter pairs. family_level is an int that
 * defaults to zero, while the id and name are Strings that stay null until set.
 */
package com.jalnorex.live.bean;

public class FamilyBean {
    //        family_id 家族ID，family_level 家族徽章等级，family_name 家族号
    private String family_id;
    private int family_level;
    private String family_name;

    public String getFamily_id() {
        return family_id;
    }

    public int getFamily_level() {
        return family_level;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public void setFamily_level(int family_level) {
        this.family_level = family_level;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }
}
