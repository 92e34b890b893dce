package com.faceunity.nama.entity;

/**
 * One body-shape item of the beauty panel; the key is the one BodyBeautyDataFactory reads and
 * writes.
 */
public class BodyBeautyBean {
    private final String key;

    public BodyBeautyBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
