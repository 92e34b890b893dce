/*
 * Plain holder for one room-type option, with a flag for the current pick.
 */
package com.jalnorex.live.bean;

/**
 * A room type the anchor can pick: its id, name and icon.
 */
public class LiveRoomTypeBean {

    private int id;
    private String name;
    /**
     * The icon is kept as an int, not as a picture address.
     */
    private int icon;
    /**
     * Defaults to false; setChecked is the only way it changes.
     */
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

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
