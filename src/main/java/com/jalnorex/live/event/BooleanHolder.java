/*
 * Wraps one boolean, set at construction and read back through getFlag.
 */
package com.jalnorex.live.event;

public class BooleanHolder {

    private boolean flag = false;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

}
