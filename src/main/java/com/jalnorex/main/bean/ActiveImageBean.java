/*
 * Holds a single image File, given to the constructor or setImageFile; the no-argument constructor
 * leaves it null until it is set.
 */
package com.jalnorex.main.bean;

import java.io.File;

public class ActiveImageBean {
    private File mImageFile;

    public ActiveImageBean() {}

    public File getImageFile() {
        return mImageFile;
    }

    public void setImageFile(File file) {
        mImageFile = file;
    }

    public ActiveImageBean(File imageFile) {
        mImageFile = imageFile;
    }

}
