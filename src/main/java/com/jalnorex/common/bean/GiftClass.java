package com.jalnorex.common.bean;

/**
 * A tab of the gift panel: a gift class and its name.
 */
public class GiftClass {
    private String id;
    private String name;
    private int classType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }
}
