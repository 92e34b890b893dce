/*
 * Wraps one int prop index, 0 until setPropIndex is called.
 */
package com.faceunity.nama.entity;

public class PropIndexBean {
    private int propIndex;

    public int getPropIndex() {
        return propIndex;
    }

    public void setPropIndex(int propIndex) {
        this.propIndex = propIndex;
    }
}
