/*
 * Wraps one int, set at construction and read back through getValue.
 */
package com.jalnorex.live.event;

public class IntValueHolder {
    private int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
