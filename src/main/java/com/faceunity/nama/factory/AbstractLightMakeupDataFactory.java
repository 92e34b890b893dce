package com.faceunity.nama.factory;

import com.faceunity.nama.entity.LightMakeupBean;

import java.util.ArrayList;

/**
 * What the beauty panel needs from the light makeup module.
 */
public abstract class AbstractLightMakeupDataFactory {

    public abstract int getCurrentIndex();

    public abstract ArrayList<LightMakeupBean> getLightMakeupList();

    public abstract void setIntensity(double level);

    public abstract void changeLightMakeup(LightMakeupBean lightMakeup);

    public abstract void setCurrentIndex(int index);
}
