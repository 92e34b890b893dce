/*
 * Holds one shared province list and fills it from a bundled city file. loadCities runs a
 * CityLoadTask on a new thread, which refills this same list and posts the outcome through the
 * handler made here.
 */
package com.jalnorex.common.utils;

import android.os.Handler;

import cn.qqtheme.framework.entity.Province;

import com.jalnorex.common.callback2.ResultCallback2;

import java.util.ArrayList;

/**
 * 城市数据管理
 */

public class CityDataManager {
    private static CityDataManager instance;
    ArrayList<Province> provinces;


    Handler handler;

    private CityDataManager() {
        provinces = new ArrayList<>();
        // Binds to the looper of the thread that first calls getInstance, so that thread must have
        // a looper.
        handler = new Handler();
    }

    public static CityDataManager getInstance() {
        if (instance == null) {
            synchronized (CityDataManager.class) {
                if (instance == null) {
                    instance = new CityDataManager();
                }
            }
        }
        return instance;
    }


    public ArrayList<Province> getProvinces() {
        return provinces;
    }

    /**
     * Each call parses the file again and replaces the contents of the same list.
     */
    public void loadCities(ResultCallback2<ArrayList<Province>> cb) {
        new Thread(new CityLoadTask(this, cb)).start();
    }
}
