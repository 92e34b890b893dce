package com.faceunity.nama.base;

import androidx.annotation.NonNull;

import com.faceunity.nama.entity.PropBean;

import java.util.ArrayList;

/**
 * What the beauty panel needs from the sticker module.
 */
public abstract class AbstractPropData {

    public abstract int getPropIndex();

    @NonNull
    public abstract ArrayList<PropBean> getPropList();

    public abstract void changeProp(PropBean propBean);

    public abstract void setPropIndex(int propIndex);
}
