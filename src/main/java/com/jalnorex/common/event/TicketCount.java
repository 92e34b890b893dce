/*
 * Immutable holder for one int count, given once to the constructor.
 */
package com.jalnorex.common.event;

/**
 * 房票数量
 */
public class TicketCount {
    private int count;

    public TicketCount(final int count) {
        super();
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
