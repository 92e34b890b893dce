package com.jalnorex.live.bean;


/**
 * One tab of the gift panel: its id, name and class type, and its gifts (a JSON list).
 */
public class LiveGiftTypeList {

    private String id;
    private String name;
    private int classType;
    private String list;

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

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

}
