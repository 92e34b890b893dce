/*
 * Extends UserBean for a guest on the mic, adding a float volume level, a goodNum string and its
 * own guardType. The guard type getter and setter are overridden to use this class's own field
 * instead of the versions they override.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.UserBean;

public class LiveMicGuestBean extends UserBean{

    private float volumeLeve;
    private String goodNum;
    private int guardType;

    public String getGoodNum() {
        return goodNum;
    }

    /**
     * Reads the subclass field, so a value stored through UserBean's own setter does not show
     * here.
     */
    @Override
    public int getGuardType() {
        return guardType;
    }

    public float getVolumeLeve() {
        return volumeLeve;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    @Override
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setVolumeLeve(float volumeLeve) {
        this.volumeLeve = volumeLeve;
    }
}
