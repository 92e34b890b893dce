package com.faceunity.nama.factory;

import androidx.annotation.NonNull;

import com.faceunity.nama.entity.FaceBeautyBean;
import com.faceunity.nama.entity.FaceBeautyFilterBean;
import com.faceunity.nama.entity.ModelAttributeData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the beauty panel needs from the face beauty module: skin, shape and filter items, their
 * ranges, and reading and writing each value by key.
 */
public abstract class AbstractFaceBeautyDataFactory {

    public abstract void setDebug(boolean isDebug);

    @NonNull
    public abstract ArrayList<FaceBeautyFilterBean> getBeautyFilters();

    public abstract int getSelectedIndex();

    @NonNull
    public abstract HashMap<String, ModelAttributeData> getModelAttributes();

    public abstract double getValue(@NonNull String key);

    @NonNull
    public abstract ArrayList<FaceBeautyBean> getShapeBeans();

    @NonNull
    public abstract ArrayList<FaceBeautyBean> getSkinBeans();

    public abstract void setFilter(@NonNull String key, double value, int index);

    public abstract void setSelectedIndex(int index);

    public abstract void setFilterLevel(double level);

    public abstract void setValue(@NonNull String key, double val);
}
