/*
 * Holds one String field, isCrit, kept as text rather than as a boolean.
 */
package com.jalnorex.live.bean;

public class FreeGiftBean {

    private String isCrit;

    public void setIsCrit(String isCrit) {
        this.isCrit = isCrit;
    }

    public String getIsCrit() {
        return isCrit;
    }
}
