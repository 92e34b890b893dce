/*
 * Names one payment option with a label and a type code, GOOGLE_PAY (0) or OTHER_PAY (1). Both
 * fields are public, so they can change without the setters.
 */
package com.jalnorex.live.bean;

public class LivePayBean{
    public static final int GOOGLE_PAY      = 0;
    public static final int OTHER_PAY       = 1;

    public String payName;
    public int payType;

    /**
     * Stores payType as given; nothing checks that it matches one of the two constants.
     */
    public LivePayBean(String payName, int payType) {
        this.payName = payName;
        this.payType = payType;
    }

    public String getPayName() {
        return payName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
