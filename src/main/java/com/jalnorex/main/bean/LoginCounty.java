/*
 * Country entry with easy_name, country_name, code and flag strings. Implementing Serializable
 * lets it go into an Intent or Bundle as a serializable extra, which works because every field is
 * a String.
 */
package com.jalnorex.main.bean;

import java.io.Serializable;

public class LoginCounty implements Serializable {

    private String easy_name;
    private String country_name;
    private String code;
    private String flag;

    public String getCode() {
        return code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getEasy_name() {
        return easy_name;
    }

    public String getFlag() {
        return flag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setEasy_name(String easy_name) {
        this.easy_name = easy_name;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
