/*
 * Supplies the default and saved settings for the face beauty feature, plus the lists that
 * describe its filters and sliders. Saved settings live as one JSON string under the preference
 * key "beauty_save_data". saveBeautyData writes it from a FaceBeautyModel through FaceData, and
 * both loadBeautyParams and buildBeautyKit read it back. Those readers fall back to hard-coded
 * values when the string is empty or parses to null. The string keys in the parameter maps are the
 * same ones carried by the skin and shape bean lists, so a key renamed in one place must be
 * renamed in the others.
 */
package com.faceunity.nama.repo;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.faceunity.core.model.facebeauty.FaceBeautyModel;
import com.faceunity.nama.R;
import com.faceunity.nama.entity.FaceBeautyBean;
import com.faceunity.nama.entity.FaceBeautyFilterBean;
import com.faceunity.nama.entity.FaceData;
import com.faceunity.nama.entity.ModelAttributeData;
import com.jalnorex.common.AppConstants;
import com.jalnorex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * DESC    人脸美化相关默认数据源
 */
public class FaceBeautyRepo {
    /**
     * Builds the fallback table of 27 keys, each mapped to a ModelAttributeData of four numbers,
     * and is what loadBeautyParams returns when nothing is saved. The keys differ from the saved
     * path, since filter_level and nonskin_blur_scale appear only there. Several later arguments
     * also differ for the same key. For example, color_level is (0.3, 0.0, 0.0, 1.0) here but
     * (saved value, 0.2, 0.0, 2.0) when restored, so those numbers depend on which path ran.
     */
    public static HashMap<String, ModelAttributeData> defaultBeautyParams() {
        HashMap<String, ModelAttributeData> map = new HashMap<>();
        map.put("color_level", new ModelAttributeData(0.3, 0.0, 0.0, 1.0));
        map.put("blur_level", new ModelAttributeData(4.2, 0.0, 0.0, 6.0));
        map.put("red_level", new ModelAttributeData(0.3, 0.0, 0.0, 1.0));
        map.put("sharpen", new ModelAttributeData(0.2, 0.0, 0.0, 1.0));
        map.put("eye_bright", new ModelAttributeData(0.0, 0.0, 0.0, 1.0));
        map.put("tooth_whiten", new ModelAttributeData(0.0, 0.0, 0.0, 1.0));
        map.put("remove_pouch_strength", new ModelAttributeData(0.0, 0.0, 0.0, 1.0));
        map.put("remove_nasolabial_folds_strength", new ModelAttributeData(0.0, 0.0, 0.0, 1.0));
        map.put("face_shape_level", new ModelAttributeData(1.0, 0.0, 0.0, 1.0));
        map.put("cheek_thinning", new ModelAttributeData(0.0, 0.0, 0.0, 1.0));
        map.put("cheek_v", new ModelAttributeData(0.5, 0.0, 0.0, 1.0));
        // cheek_narrow and cheek_small end in 0.5 here, while loadBeautyParams gives them 1.0 in
        // that last position.
        map.put("cheek_narrow", new ModelAttributeData(0, 0.0, 0.0, 0.5));
        map.put("cheek_small", new ModelAttributeData(0, 0.0, 0.0, 0.5));
        map.put("intensity_cheekbones", new ModelAttributeData(0.0, 0.0, 0.0, 1.0));
        map.put("intensity_lower_jaw", new ModelAttributeData(0.0, 0.0, 0.0, 1.0));
        map.put("eye_enlarging", new ModelAttributeData(0.4, 0.0, 0.0, 1.0));
        map.put("intensity_eye_circle", new ModelAttributeData(0.0, 0.0, 0.0, 1.0));
        map.put("intensity_chin", new ModelAttributeData(0.3, 0.5, 0.0, 1.0));
        map.put("intensity_forehead", new ModelAttributeData(0.3, 0.5, 0.0, 1.0));
        map.put("intensity_nose", new ModelAttributeData(0.5, 0.0, 0.0, 1.0));
        map.put("intensity_mouth", new ModelAttributeData(0.4, 0.5, 0.0, 1.0));
        map.put("intensity_canthus", new ModelAttributeData(0, 0.0, 0.0, 1.0));
        map.put("intensity_eye_space", new ModelAttributeData(0.5, 0.5, 0.0, 1.0));
        map.put("intensity_eye_rotate", new ModelAttributeData(0.5, 0.5, 0.0, 1.0));
        map.put("intensity_long_nose", new ModelAttributeData(0.5, 0.5, 0.0, 1.0));
        map.put("intensity_philtrum", new ModelAttributeData(0.5, 0.5, 0.0, 1.0));
        map.put("intensity_smile", new ModelAttributeData(0.0, 0.0, 0.0, 1.0));
        return map;
    }

    /**
     * Lists the six filters in display order, each pairing a filter name with an icon and a label.
     * Only the first, "origin", is given an explicit fourth argument of 0.0, and the rest use the
     * shorter constructor. buildBeautyKit applies "ziran1", the second entry, on both of its
     * paths.
     */
    public static ArrayList<FaceBeautyFilterBean> getBeautyFilters() {
        ArrayList<FaceBeautyFilterBean> faceBeautyFilterBeans = new ArrayList<>();
        faceBeautyFilterBeans.add(new FaceBeautyFilterBean("origin", R.mipmap.icon_beauty_filter_cancel, R.string.origin, 0.0));
        faceBeautyFilterBeans.add(new FaceBeautyFilterBean("ziran1", R.mipmap.icon_beauty_filter_natural_1, R.string.ziran_1));
        faceBeautyFilterBeans.add(new FaceBeautyFilterBean("zhiganhui1", R.mipmap.icon_beauty_filter_texture_gray_1, R.string.zhiganhui_1));
        faceBeautyFilterBeans.add(new FaceBeautyFilterBean("bailiang1", R.mipmap.icon_beauty_filter_bailiang_1, R.string.bailiang_1));
        faceBeautyFilterBeans.add(new FaceBeautyFilterBean("fennen1", R.mipmap.icon_beauty_filter_fennen_1, R.string.fennen_1));
        faceBeautyFilterBeans.add(new FaceBeautyFilterBean("lengsediao1", R.mipmap.icon_beauty_filter_lengsediao_1, R.string.lengsediao_1));
        return faceBeautyFilterBeans;
    }

    /**
     * Returns 29 keys when the preference string is non-empty and parses to a FaceData object. The
     * first argument of each entry is the stored value, and the other three are fixed here. An
     * empty or missing string, or a parse that yields null, drops to defaultBeautyParams. Either
     * way the caller gets a map, but it has 27 keys instead of 29 when nothing was restored.
     */
    public static HashMap<String, ModelAttributeData> loadBeautyParams() {
        HashMap<String, ModelAttributeData> map = new HashMap<>();
        String saveData = PreferenceUtils.getInstance().getString("beauty_save_data");
        if (!TextUtils.isEmpty(saveData)) {
            FaceData data = JSON.parseObject(saveData, FaceData.class);
            if (data != null) {
                map.put("filter_level", new ModelAttributeData(data.getFilterIntensity(), 0.0, 0.0, 1.0));
                map.put("blur_level", new ModelAttributeData(data.getBlurIntensity(), 0.0, 0.0, 6.0));
                map.put("nonskin_blur_scale", new ModelAttributeData(data.getNonSkinBlurIntensity(), 0.0, 0.0, 1.0));
                map.put("color_level", new ModelAttributeData(data.getColorIntensity(), 0.2, 0.0, 2.0));
                map.put("red_level", new ModelAttributeData(data.getRedIntensity(), 0.5, 0.0, 2.0));
                map.put("sharpen", new ModelAttributeData(data.getSharpenIntensity(), 0.2, 0.0, 1.0));
                map.put("eye_bright", new ModelAttributeData(data.getEyeBrightIntensity(), 1.0, 0.0, 1.0));
                map.put("tooth_whiten", new ModelAttributeData(data.getToothIntensity(), 1.0, 0.0, 1.0));
                map.put("remove_pouch_strength", new ModelAttributeData(data.getRemovePouchIntensity(), 0.0, 0.0, 1.0));
                map.put("remove_nasolabial_folds_strength", new ModelAttributeData(data.getRemoveLawPatternIntensity(), 0.0, 0.0, 1.0));
                map.put("face_shape_level", new ModelAttributeData(data.getFaceShapeIntensity(), 0.0, 0.0, 1.0));
                map.put("cheek_thinning", new ModelAttributeData(data.getCheekThinningIntensity(), 0.0, 0.0, 1.0));
                map.put("cheek_v", new ModelAttributeData(data.getCheekVIntensity(), 0.0, 0.0, 1.0));
                map.put("cheek_narrow", new ModelAttributeData(data.getCheekNarrowIntensity(), 0.0, 0.0, 1.0));
                map.put("cheek_small", new ModelAttributeData(data.getCheekSmallIntensity(), 0.0, 0.0, 1.0));
                map.put("intensity_cheekbones", new ModelAttributeData(data.getCheekBonesIntensity(), 0.0, 0.0, 1.0));
                map.put("intensity_lower_jaw", new ModelAttributeData(data.getLowerJawIntensity(), 0.0, 0.0, 1.0));
                map.put("eye_enlarging", new ModelAttributeData(data.getEyeEnlargingIntensity(), 0.5, 0.0, 1.0));
                map.put("intensity_chin", new ModelAttributeData(data.getChinIntensity(), 0.5, 0.0, 1.0));
                map.put("intensity_forehead", new ModelAttributeData(data.getForHeadIntensity(), 0.5, 0.0, 1.0));
                map.put("intensity_nose", new ModelAttributeData(data.getNoseIntensity(), 0.0, 0.0, 1.0));
                map.put("intensity_mouth", new ModelAttributeData(data.getMouthIntensity(), 0.5, 0.0, 1.0));
                map.put("intensity_canthus", new ModelAttributeData(data.getCanthusIntensity(), 0.0, 0.0, 1.0));
                map.put("intensity_eye_space", new ModelAttributeData(data.getEyeSpaceIntensity(), 0.5, 0.0, 1.0));
                map.put("intensity_eye_rotate", new ModelAttributeData(data.getEyeRotateIntensity(), 0.5, 0.0, 1.0));
                map.put("intensity_long_nose", new ModelAttributeData(data.getLongNoseIntensity(), 0.5, 0.0, 1.0));
                map.put("intensity_philtrum", new ModelAttributeData(data.getPhiltrumIntensity(), 0.5, 0.0, 1.0));
                map.put("intensity_smile", new ModelAttributeData(data.getSmileIntensity(), 0.0, 0.0, 1.0));
                map.put("intensity_eye_circle", new ModelAttributeData(data.getEyeCircleIntensity(), 0.0, 0.0, 1.0));
                return map;
            }
        }
        return defaultBeautyParams();
    }

    /**
     * Lists the 18 face-shape controls in display order, each with a label and a close and an open
     * selector drawable. Every key here also appears in both parameter maps, so it can be looked
     * up in either. face_shape_level is in the maps but has no entry in this list.
     */
    public static ArrayList<FaceBeautyBean> getShapeBeautyBeans() {
        ArrayList<FaceBeautyBean> faceBeautyBeans = new ArrayList<>();
        faceBeautyBeans.add(new FaceBeautyBean("cheek_thinning", R.string.beauty_box_cheek_thinning, R.drawable.icon_beauty_shape_face_cheekthin_close_selector, R.drawable.icon_beauty_shape_face_cheekthin_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("cheek_v", R.string.beauty_box_cheek_v, R.drawable.icon_beauty_shape_face_v_close_selector, R.drawable.icon_beauty_shape_face_v_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("cheek_narrow", R.string.beauty_box_cheek_narrow, R.drawable.icon_beauty_shape_face_narrow_close_selector, R.drawable.icon_beauty_shape_face_narrow_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("cheek_small", R.string.beauty_box_cheek_small, R.drawable.icon_beauty_shape_face_little_close_selector, R.drawable.icon_beauty_shape_face_little_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_cheekbones", R.string.beauty_box_cheekbones, R.drawable.icon_beauty_shape_cheek_bones_close_selector, R.drawable.icon_beauty_shape_cheek_bones_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_lower_jaw", R.string.beauty_box_lower_jaw, R.drawable.icon_beauty_shape_lower_jaw_close_selector, R.drawable.icon_beauty_shape_lower_jaw_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("eye_enlarging", R.string.beauty_box_eye_enlarge, R.drawable.icon_beauty_shape_enlarge_eye_close_selector, R.drawable.icon_beauty_shape_enlarge_eye_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_eye_circle", R.string.beauty_box_eye_circle, R.drawable.icon_beauty_shape_round_eye_close_selector, R.drawable.icon_beauty_shape_round_eye_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_chin", R.string.beauty_box_intensity_chin, R.drawable.icon_beauty_shape_chin_close_selector, R.drawable.icon_beauty_shape_chin_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_forehead", R.string.beauty_box_intensity_forehead, R.drawable.icon_beauty_shape_forehead_close_selector, R.drawable.icon_beauty_shape_forehead_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_nose", R.string.beauty_box_intensity_nose, R.drawable.icon_beauty_shape_thin_nose_close_selector, R.drawable.icon_beauty_shape_thin_nose_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_mouth", R.string.beauty_box_intensity_mouth, R.drawable.icon_beauty_shape_mouth_close_selector, R.drawable.icon_beauty_shape_mouth_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_canthus", R.string.beauty_micro_canthus, R.drawable.icon_beauty_shape_open_eyes_close_selector, R.drawable.icon_beauty_shape_open_eyes_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_eye_space", R.string.beauty_micro_eye_space, R.drawable.icon_beauty_shape_distance_close_selector, R.drawable.icon_beauty_shape_distance_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_eye_rotate", R.string.beauty_micro_eye_rotate, R.drawable.icon_beauty_shape_angle_close_selector, R.drawable.icon_beauty_shape_angle_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_long_nose", R.string.beauty_micro_long_nose, R.drawable.icon_beauty_shape_proboscis_close_selector, R.drawable.icon_beauty_shape_proboscis_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_philtrum", R.string.beauty_micro_philtrum, R.drawable.icon_beauty_shape_shrinking_close_selector, R.drawable.icon_beauty_shape_shrinking_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("intensity_smile", R.string.beauty_micro_smile, R.drawable.icon_beauty_shape_smile_close_selector, R.drawable.icon_beauty_shape_smile_open_selector));

        return faceBeautyBeans;
    }

    /**
     * Lists the eight skin controls in display order, built the same way as the shape list; every
     * key here is present in both parameter maps.
     */
    public static ArrayList<FaceBeautyBean> getSkinBeautyBeans() {
        ArrayList<FaceBeautyBean> faceBeautyBeans = new ArrayList<>();
        faceBeautyBeans.add(new FaceBeautyBean("blur_level", R.string.beauty_box_heavy_blur_fine, R.drawable.icon_beauty_skin_buffing_close_selector, R.drawable.icon_beauty_skin_buffing_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("color_level", R.string.beauty_box_color_level, R.drawable.icon_beauty_skin_color_close_selector, R.drawable.icon_beauty_skin_color_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("red_level", R.string.beauty_box_red_level, R.drawable.icon_beauty_skin_red_close_selector, R.drawable.icon_beauty_skin_red_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("sharpen", R.string.beauty_box_sharpen, R.drawable.icon_beauty_skin_sharpen_close_selector, R.drawable.icon_beauty_skin_sharpen_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("eye_bright", R.string.beauty_box_eye_bright, R.drawable.icon_beauty_skin_eyes_bright_close_selector, R.drawable.icon_beauty_skin_eyes_bright_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("tooth_whiten", R.string.beauty_box_tooth_whiten, R.drawable.icon_beauty_skin_teeth_close_selector, R.drawable.icon_beauty_skin_teeth_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("remove_pouch_strength", R.string.beauty_micro_pouch, R.drawable.icon_beauty_skin_dark_circles_close_selector, R.drawable.icon_beauty_skin_dark_circles_open_selector));
        faceBeautyBeans.add(new FaceBeautyBean("remove_nasolabial_folds_strength", R.string.beauty_micro_nasolabial, R.drawable.icon_beauty_skin_wrinkle_close_selector, R.drawable.icon_beauty_skin_wrinkle_open_selector));

        return faceBeautyBeans;
    }

    /**
     * Creates the model and then applies any saved values. After that, it applies the defaults
     * only when nothing was restored. The fallback check comes after the restore, not
     * instead of it.
     */
    public static FaceBeautyModel buildBeautyKit() {
        // The model is bound to face_beautification.bundle under AppConstants.beautyDir, and the
        // same preference key that loadBeautyParams uses is read right after.
        FaceBeautyModel faceBeautyModel = new FaceBeautyModel(new sdk.core.bundle.entity.ControlBundle(AppConstants.beautyDir + "face_beautification.bundle"));
        String saveData = PreferenceUtils.getInstance().getString("beauty_save_data");
        boolean restored = false;
        if (!TextUtils.isEmpty(saveData)) {
            FaceData data = JSON.parseObject(saveData, FaceData.class);
            if (data != null) {
                // restored is set as soon as parsing yields an object and before any setter runs,
                // so the fallback below is skipped even if every saved value is zero.
                restored = true;
                // Only the filter level comes from storage here; the filter name is fixed to
                // "ziran1".
                faceBeautyModel.setFilterName("ziran1");
                faceBeautyModel.setFilterLevel(data.getFilterIntensity());
                // setBlurType receives the same 2 on this path and in the fallback.
                faceBeautyModel.setBlurType(2);
                // Logs the restored blur level under the tag "beauty---". saveBeautyData logs the
                // value it writes under the same tag with a "save:" prefix, so the two lines can
                // be matched in logcat.
                Log.e("beauty---", "get: " + data.getBlurIntensity());
                faceBeautyModel.setBlurLevel(data.getBlurIntensity());
                faceBeautyModel.setColorLevel(data.getColorIntensity());
                faceBeautyModel.setRedLevel(data.getRedIntensity());
                faceBeautyModel.setSharpen(data.getSharpenIntensity());
                faceBeautyModel.setCheekV(data.getCheekVIntensity());
                faceBeautyModel.setEyeEnlarging(data.getEyeEnlargingIntensity());
                faceBeautyModel.setChinIntensity(data.getChinIntensity());
                faceBeautyModel.setForeheadIntensity(data.getForHeadIntensity());
                faceBeautyModel.setNoseIntensity(data.getNoseIntensity());
                faceBeautyModel.setMouthIntensity(data.getMouthIntensity());
                faceBeautyModel.setCanthusIntensity(data.getCanthusIntensity());
                faceBeautyModel.setEyeSpaceIntensity(data.getEyeSpaceIntensity());
                faceBeautyModel.setEyeRotateIntensity(data.getEyeRotateIntensity());
                faceBeautyModel.setLongNoseIntensity(data.getLongNoseIntensity());
                faceBeautyModel.setPhiltrumIntensity(data.getPhiltrumIntensity());
                faceBeautyModel.setSmileIntensity(data.getSmileIntensity());
                faceBeautyModel.setEyeCircleIntensity(data.getEyeCircleIntensity());
                faceBeautyModel.setNonskinBlurScale(data.getNonSkinBlurIntensity());
                faceBeautyModel.setEyeBright(data.getEyeBrightIntensity());
                faceBeautyModel.setToothWhiten(data.getToothIntensity());
                faceBeautyModel.setPouchRemove(data.getRemovePouchIntensity());
                faceBeautyModel.setNasolabialRemove(data.getRemoveLawPatternIntensity());

                // The fallback block sets none of these six shape, cheek and jaw values. Without
                // saved data they keep whatever the model starts with.
                faceBeautyModel.setFaceShapeLevel(data.getFaceShapeIntensity());
                faceBeautyModel.setCheekThinning(data.getCheekThinningIntensity());
                faceBeautyModel.setCheekNarrow(data.getCheekNarrowIntensity());
                faceBeautyModel.setCheekSmall(data.getCheekSmallIntensity());
                faceBeautyModel.setCheekbonesIntensity(data.getCheekBonesIntensity());
                faceBeautyModel.setLowerJawIntensity(data.getLowerJawIntensity());
            }
        }
        // nothing usable was restored: apply the default beauty settings
        if (!restored && faceBeautyModel.getFilterLevel() == 0.0) {
            // This block runs only when nothing was restored, so saved values are never
            // overwritten here. Most numbers repeat the first arguments in
            // defaultBeautyParams: setBlurLevel gets 4.2 as blur_level does, setColorLevel and setRedLevel get 0.3 like
            // color_level and red_level, and setCheekV gets 0.5 like cheek_v. Change both places
            // together. The 0.4 given to setFilterLevel has no entry in that table.
            faceBeautyModel.setFilterName("ziran1");
            // The fallback condition also requires the model's filter level to still read 0.0, so
            // this block depends on the initial value FaceBeautyModel gives that field.
            faceBeautyModel.setFilterLevel(0.4);
            faceBeautyModel.setBlurType(2);
            faceBeautyModel.setBlurLevel(4.2);
            faceBeautyModel.setColorLevel(0.3);
            faceBeautyModel.setRedLevel(0.3);
            // sharpen 0.2 also matches its entry in defaultBeautyParams.
            faceBeautyModel.setSharpen(0.2);
            faceBeautyModel.setCheekV(0.5);
            // eye_enlarging 0.4, chin and forehead 0.3, nose 0.5 and mouth 0.4 copy
            // defaultBeautyParams too. Other nonzero defaults there, such as face_shape_level 1.0
            // and intensity_eye_space 0.5, are not applied in this block.
            faceBeautyModel.setEyeEnlarging(0.4);
            faceBeautyModel.setChinIntensity(0.3);
            faceBeautyModel.setForeheadIntensity(0.3);
            faceBeautyModel.setNoseIntensity(0.5);
            faceBeautyModel.setMouthIntensity(0.4);
        }
        // Nothing is persisted here, so later changes to the model survive only once
        // saveBeautyData is called with it.
        return faceBeautyModel;
    }

    /**
     * Turns the model's current values into FaceData, serializes them to JSON and stores them
     * under "beauty_save_data", replacing any earlier save. Later calls to loadBeautyParams or
     * buildBeautyKit read this string back.
     */
    public static void saveBeautyData(FaceBeautyModel faceBeautyModel) {
        FaceData faceData = FaceData.initData(faceBeautyModel);
        Log.e("beauty---", "save: " + faceData.getBlurIntensity());
        PreferenceUtils.getInstance().putString("beauty_save_data", JSON.toJSONString(faceData));
    }
}
