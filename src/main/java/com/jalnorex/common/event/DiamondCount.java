/*
 * Immutable holder for a single int count, set once at construction.
 */
package com.jalnorex.common.event;

/**
 * 钻石数量
 */
public class DiamondCount {
    private int count;

    public DiamondCount(final int count) {
        super();
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
