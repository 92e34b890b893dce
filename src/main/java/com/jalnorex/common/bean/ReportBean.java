/*
 * Plain holder for one entry with an id, a name, a list_order and a long addtime. It has no logic
 * beyond field access, and its underscored accessor names are the property names a name-based
 * mapper sees.
 */
package com.jalnorex.common.bean;

public class ReportBean {
    private long addtime;
    private int id;
    private int list_order;
    private String name;

    public long getAddtime() {
        return addtime;
    }

    public int getId() {
        return id;
    }

    public int getList_order() {
        return list_order;
    }

    public String getName() {
        return name;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList_order(int list_order) {
        this.list_order = list_order;
    }

    public void setName(String name) {
        this.name = name;
    }
}
