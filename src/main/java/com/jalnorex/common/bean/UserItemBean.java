/*
 * Plain holder of one menu entry: each getter returns exactly what its setter stored, with no
 * checks, so unset fields keep Java's defaults of 0, null and false.
 */
package com.jalnorex.common.bean;

/**
 * An entry of the own profile menu: name, icon, link and badge number; groupLast/allLast mark where a group ends.
 */
public class UserItemBean {
    private int id;
    private String name;
    private String thumb;
    private String href;
    private int num;
    /**
     * Both flags are only stored here; whoever builds the list sets them, and nothing in this
     * class keeps them consistent, so allLast may be true while groupLast is false.
     */
    private boolean groupLast;
    private boolean allLast;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isGroupLast() {
        return groupLast;
    }

    public void setGroupLast(boolean groupLast) {
        this.groupLast = groupLast;
    }

    public boolean isAllLast() {
        return allLast;
    }

    public void setAllLast(boolean allLast) {
        this.allLast = allLast;
    }
}
