package com.jalnorex.video.bean;

/**
 * One video filter: the lookup image it is made from (0 for "no filter").
 */
public class SimpleFilterBean {
    private final int filterSrc;

    public SimpleFilterBean(int filterSrc) {
        this.filterSrc = filterSrc;
    }

    public int getFilterSrc() {
        return filterSrc;
    }
}
