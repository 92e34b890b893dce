/*
 * Extends ActiveImageBean with a network path and a frist flag, built either from a local image
 * File through the parent constructor or from a path and flag.
 */
package com.jalnorex.main.bean;

import java.io.File;

public class UserBackgrandBean  extends ActiveImageBean{
    private String netPath;
    private boolean frist;


    public UserBackgrandBean(File imageFile)
    {
        super(imageFile);
    }

    public String getNetPath() {
        return netPath;
    }

    public boolean isFrist() {
        return frist;
    }

    public void setFrist(boolean frist) {
        this.frist = frist;
    }

    public void setNetPath(String netPath) {
        this.netPath = netPath;
    }

    /**
     * Only netPath and frist are set here; the parent part comes from its no-argument constructor.
     */
    public UserBackgrandBean(String path,boolean frist){
        this.netPath =path;
        this.frist = frist;
    }
}
