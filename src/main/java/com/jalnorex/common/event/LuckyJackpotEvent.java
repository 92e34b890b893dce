package com.jalnorex.common.event;

/**
 * The lucky-gift jackpot moved from previousValue to currentValue; eventType 1 asks for the rank
 * lists to be reloaded too.
 */
public class LuckyJackpotEvent {
    private final long currentValue;
    private final long previousValue;
    private final int eventType;

    public LuckyJackpotEvent(long currentValue, long previousValue, int eventType) {
        this.currentValue = currentValue;
        this.previousValue = previousValue;
        this.eventType = eventType;
    }

    public long getCurrentValue() {
        return currentValue;
    }

    public long getPreviousValue() {
        return previousValue;
    }

    public int getEventType() {
        return eventType;
    }
}
