/*
 * Worker body for CityDataManager.loadCities, keeping the manager and callback that
 * CityLoadSuccess and CityLoadFailure read later. Only an IOException posts a failure; an empty
 * file or a JSON parse error ends without any callback.
 */
package com.jalnorex.common.utils;

import android.text.TextUtils;

import cn.qqtheme.framework.entity.Province;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.callback2.ResultCallback2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads city.json from assets as UTF-8, parses it into Province objects, puts them in place of
 * the contents of manager.provinces and posts the outcome to the manager's handler.
 */
class CityLoadTask implements Runnable {

    final CityDataManager manager;
    final ResultCallback2 callback;

    CityLoadTask(CityDataManager manager, ResultCallback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        InputStream inputStream;
        BufferedReader br = null;
        try {
            // Needs CommonAppContext.instance to be set already; an asset absent from the package
            // raises IOException and takes the failure path.
            inputStream = CommonAppContext.instance.getAssets().open("city.json");
            br = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined without separators; JSON treats line breaks as whitespace, so the
            // parse result is unchanged.
            while ((line = br.readLine()) != null)
                sb.append(line);
            String data = sb.toString();
            if (!TextUtils.isEmpty(data)) {
                // Ensures a list exists under the manager's lock before the refill below.
                synchronized (manager) {
                    if (manager.provinces == null) {
                        manager.provinces = new ArrayList<>();
                    }
                }
                try {
                    List<Province> list = JSON.parseArray(data, Province.class);
                    // Clears and refills the existing list rather than assigning a new one, so
                    // references obtained from getProvinces stay current.
                    synchronized (manager) {
                        manager.provinces.clear();
                        manager.provinces.addAll(list);
                    }
                    // Posting moves the callback onto the handler's thread.
                    manager.handler.post(new CityLoadSuccess(this));
                } catch (JSONException e) {
                    JsonLogger.logJsonError("CityUtil:", e);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            // The callback then receives null instead of a list.
            manager.handler.post(new CityLoadFailure(this));
        } finally {
            // Closing the reader also closes the asset stream it wraps.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
