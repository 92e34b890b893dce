package com.faceunity.nama.repo;

import com.faceunity.nama.R;
import com.faceunity.nama.entity.LightMakeupBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Light makeup items and, by key, what choosing each one does to the renderer. No light makeup
 * bundle ships with the app, so the list holds only the "off" entry (null key, original filter)
 * and no actions are registered.
 */
public class LightMakeupSource {
    public static final HashMap<String, Runnable> actions = new HashMap<>();

    public static ArrayList<LightMakeupBean> getLightMakeupList() {
        ArrayList<LightMakeupBean> list = new ArrayList<>();
        list.add(new LightMakeupBean(R.string.origin, R.mipmap.icon_beauty_filter_cancel, null, 0.0, "origin", 0.0));
        return list;
    }
}
