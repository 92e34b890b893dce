/*
 * Applies light-makeup presets and remembers the chosen preset index. Presets come from
 * LightMakeupSource. changeLightMakeup runs the preset's action from LightMakeupSource.actions,
 * then pushes intensity and filter settings to the render kit's makeup and face beauty models.
 * setCurrentIndex and restoreSavedIndex write and read the index as JSON under the
 * beauty_save_light_data preference.
 */
package com.faceunity.nama.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.entity.LightMakeupBean;
import com.faceunity.nama.entity.LightMakeupIndexBean;
import com.faceunity.nama.factory.AbstractLightMakeupDataFactory;
import com.faceunity.nama.repo.LightMakeupSource;
import com.jalnorex.common.utils.PreferenceUtils;

import java.util.ArrayList;

public class LightMakeupDataFactory extends AbstractLightMakeupDataFactory {
    private FURenderKit renderKit = FURenderKit.getInstance();

    private int currentIndex = 0;

    public LightMakeupDataFactory(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    private ArrayList<LightMakeupBean> lightMakeupList = LightMakeupSource.getLightMakeupList();

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public ArrayList<LightMakeupBean> getLightMakeupList() {
        return lightMakeupList;
    }

    @Override
    public void setIntensity(double level) {
        // Each target is updated only if the render kit currently holds it.
        if (renderKit.getMakeup() != null) {
            renderKit.getMakeup().y(level);
        }
        if (renderKit.getFaceBeauty() != null) {
            renderKit.getFaceBeauty().setFilterLevel(level);
        }
    }

    @Override
    public void changeLightMakeup(LightMakeupBean lightMakeup) {
        // A null key clears the makeup, and the filter update below still runs. For a keyed preset
        // the action runs first, then setIntensity. The filter level set there is then replaced by
        // the preset's filter intensity, so the face filter ends at getFilterIntensity().
        if (lightMakeup.getKey() == null) {
            renderKit.setMakeup(null);
        } else {
            Runnable runnable = LightMakeupSource.actions.get(lightMakeup.getKey());
            if (runnable != null) {
                runnable.run();
            }
            setIntensity(lightMakeup.getIntensity());
        }
        if (renderKit.getFaceBeauty() != null) {
            renderKit.getFaceBeauty().setFilterName(lightMakeup.getFilterName());
            renderKit.getFaceBeauty().setFilterLevel(lightMakeup.getFilterIntensity());
        }
    }

    @Override
    public void setCurrentIndex(int index) {
        // Rewrites the stored bean when one parses, so its other fields survive; with nothing
        // stored, a fresh bean is written. If the stored text parses to null, nothing is saved but
        // currentIndex still changes. This method does not apply the preset.
        String lightSaveData = PreferenceUtils.getInstance().getString("beauty_save_light_data");
        if (!TextUtils.isEmpty(lightSaveData)) {
            LightMakeupIndexBean lightMakeupIndexBean = JSON.parseObject(lightSaveData, LightMakeupIndexBean.class);
            if (lightMakeupIndexBean != null) {
                lightMakeupIndexBean.setLightMakeupIndex(index);
                String bodyJson = JSON.toJSONString(lightMakeupIndexBean);
                PreferenceUtils.getInstance().putString("beauty_save_light_data", bodyJson);
            }
        } else {
            LightMakeupIndexBean lightMakeupIndexBean = new LightMakeupIndexBean();
            lightMakeupIndexBean.setLightMakeupIndex(index);
            String bodyJson = JSON.toJSONString(lightMakeupIndexBean);
            PreferenceUtils.getInstance().putString("beauty_save_light_data", bodyJson);
        }

        currentIndex = index;
    }

    public void restoreSavedIndex() {
        String lightSaveData = PreferenceUtils.getInstance().getString("beauty_save_light_data");
        if (!TextUtils.isEmpty(lightSaveData)) {

            LightMakeupIndexBean lightMakeupIndexBean = JSON.parseObject(lightSaveData, LightMakeupIndexBean.class);
            if (lightMakeupIndexBean != null) {
                currentIndex = lightMakeupIndexBean.getLightMakeupIndex();
            }
        }
        // The saved index, or the current one when nothing is saved, must lie inside
        // lightMakeupList; otherwise get throws IndexOutOfBoundsException.
        changeLightMakeup(lightMakeupList.get(currentIndex));
    }
}
