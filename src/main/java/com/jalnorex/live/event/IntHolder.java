/*
 * Wraps one int, set at construction and read back through getValue.
 */
package com.jalnorex.live.event;

public class IntHolder {

    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
