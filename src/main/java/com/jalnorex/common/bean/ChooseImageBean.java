/*
 * Plain holder for one entry of the image picker: its type, its image Uri and whether the user has
 * ticked it.
 */
package com.jalnorex.common.bean;

import android.net.Uri;

/**
 * An image of the device offered for picking; type 0 is the camera entry, 1 an image.
 */
public class ChooseImageBean {
    /**
     * Leaves imageuri null, which suits an entry that has no image.
     */
    public ChooseImageBean(int type) {
        this.type = type;
    }

    public ChooseImageBean(int type, Uri imageuri) {
        this.type = type;
        this.imageuri = imageuri;
    }

    private int type;
    private Uri imageuri;
    /**
     * Selection flag; false on both constructors.
     */
    private boolean checked;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Uri getImageuri() {
        return imageuri;
    }

    public void setImageuri(Uri imageuri) {
        this.imageuri = imageuri;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
