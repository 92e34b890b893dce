/*
 * Carries two strings, first and second, fixed at construction; nothing here gives them a meaning
 * beyond their order.
 */
package com.jalnorex.live.event;

public class StringPairHolder {
    private String first;
    private String second;

    public StringPairHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
