/*
 * Plain holder for one report reason with an id, a label and a tick flag. Being Serializable, it
 * can be put whole into an Intent or Bundle, checked state included.
 */
package com.jalnorex.common.bean;

import java.io.Serializable;

/**
 * A reason offered for reporting a live room or user.
 */
public class LiveReportBean implements Serializable {
    private int id;
    private String name;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
