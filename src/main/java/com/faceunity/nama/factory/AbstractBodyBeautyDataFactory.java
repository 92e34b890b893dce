/*
 * Abstract methods only: the item list, a map from each item's key to its range, a getter and a
 * setter that take that same key, and a debug switch.
 */
package com.faceunity.nama.factory;

import com.faceunity.nama.entity.BodyBeautyBean;
import com.faceunity.nama.entity.ModelAttributeData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the beauty panel needs from the body-shape module.
 */
public abstract class AbstractBodyBeautyDataFactory {

    public abstract void setDebug(boolean debug);

    public abstract ArrayList<BodyBeautyBean> getBodyBeautyBeans();

    public abstract HashMap<String, ModelAttributeData> getModelAttributes();

    public abstract double getValue(String key);

    public abstract void setValue(String key, double value);
}
