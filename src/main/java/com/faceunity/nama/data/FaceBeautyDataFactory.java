package com.faceunity.nama.data;

import android.util.Log;

import androidx.annotation.NonNull;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.entity.FaceBeautyBean;
import com.faceunity.nama.entity.FaceBeautyFilterBean;
import com.faceunity.nama.entity.ModelAttributeData;
import com.faceunity.nama.factory.AbstractFaceBeautyDataFactory;
import com.faceunity.nama.repo.FaceBeautyRepo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the face beauty model and maps parameter keys to its setters and getters; also tracks
 * which filter is selected in the list.
 */
public class FaceBeautyDataFactory extends AbstractFaceBeautyDataFactory {
    private FURenderKit renderKit = FURenderKit.i();
    /**
     * Must stay declared above setters and getters: their method references capture this instance
     * when the maps are built, and reading a null field there throws NullPointerException.
     */
    public com.faceunity.core.model.f.a beautyModel = FaceBeautyRepo.buildBeautyKit();
    private int selectedIndex = 0;

    /**
     * These references are bound to the instance present at construction; if beautyModel were
     * later replaced, the maps would still drive the old one.
     */
    private final HashMap<String, FaceSetter> setters = new HashMap<String, FaceSetter>() {
        {
            put("color_level", (FaceSetter) beautyModel::f0);
            put("blur_level", (FaceSetter) beautyModel::W);
            put("red_level", (FaceSetter) beautyModel::v0);
            put("sharpen", (FaceSetter) beautyModel::y0);
            put("eye_bright", (FaceSetter) beautyModel::g0);
            put("tooth_whiten", (FaceSetter) beautyModel::A0);
            put("remove_pouch_strength", (FaceSetter) beautyModel::x0);
            put("remove_nasolabial_folds_strength", (FaceSetter) beautyModel::w0);
            put("face_shape_level", (FaceSetter) beautyModel::y0);
            put("cheek_thinning", (FaceSetter) beautyModel::c0);
            put("cheek_v", (FaceSetter) beautyModel::d0);
            put("cheek_narrow", (FaceSetter) beautyModel::a0);
            put("cheek_small", (FaceSetter) beautyModel::b0);
            put("intensity_cheekbones", (FaceSetter) beautyModel::Z);
            put("intensity_lower_jaw", (FaceSetter) beautyModel::q0);
            put("eye_enlarging", (FaceSetter) beautyModel::i0);
            put("intensity_eye_circle", (FaceSetter) beautyModel::h0);
            put("intensity_chin", (FaceSetter) beautyModel::e0);
            put("intensity_forehead", (FaceSetter) beautyModel::o0);
            put("intensity_nose", (FaceSetter) beautyModel::t0);
            put("intensity_mouth", (FaceSetter) beautyModel::r0);
            put("intensity_canthus", (FaceSetter) beautyModel::Y);
            put("intensity_eye_space", (FaceSetter) beautyModel::k0);
            put("intensity_eye_rotate", (FaceSetter) beautyModel::j0);
            put("intensity_long_nose", (FaceSetter) beautyModel::p0);
            put("intensity_philtrum", (FaceSetter) beautyModel::u0);
            put("intensity_smile", (FaceSetter) beautyModel::z0);
        }
    };

    interface FaceSetter {
        void set(double value);
    }

    /**
     * Each key here pairs with the same key in setters, so reads mirror writes.
     */
    HashMap<String, FaceGetter> getters = new HashMap<String, FaceGetter>() {
        {
            put("color_level", (FaceGetter) beautyModel::x);
            put("blur_level", (FaceGetter) beautyModel::p);
            put("red_level", (FaceGetter) beautyModel::Q);
            put("sharpen", (FaceGetter) beautyModel::T);
            put("eye_bright", (FaceGetter) beautyModel::A);
            put("tooth_whiten", (FaceGetter) beautyModel::V);
            put("remove_pouch_strength", (FaceGetter) beautyModel::S);
            put("remove_nasolabial_folds_strength", (FaceGetter) beautyModel::R);
            put("face_shape_level", (FaceGetter) beautyModel::T);
            put("cheek_thinning", (FaceGetter) beautyModel::u);
            put("cheek_v", (FaceGetter) beautyModel::v);
            put("cheek_narrow", (FaceGetter) beautyModel::s);
            put("cheek_small", (FaceGetter) beautyModel::t);
            put("intensity_cheekbones", (FaceGetter) beautyModel::r);
            put("intensity_lower_jaw", (FaceGetter) beautyModel::K);
            put("eye_enlarging", (FaceGetter) beautyModel::C);
            put("intensity_eye_circle", (FaceGetter) beautyModel::B);
            put("intensity_chin", (FaceGetter) beautyModel::w);
            put("intensity_forehead", (FaceGetter) beautyModel::I);
            put("intensity_nose", (FaceGetter) beautyModel::O);
            put("intensity_mouth", (FaceGetter) beautyModel::M);
            put("intensity_canthus", (FaceGetter) beautyModel::q);
            put("intensity_eye_space", (FaceGetter) beautyModel::E);
            put("intensity_eye_rotate", (FaceGetter) beautyModel::D);
            put("intensity_long_nose", (FaceGetter) beautyModel::J);
            put("intensity_philtrum", (FaceGetter) beautyModel::P);
            put("intensity_smile", (FaceGetter) beautyModel::U);
        }
    };

    interface FaceGetter {
        double getValue();
    }

    @Override
    public void setDebug(boolean isDebug) {
        if (renderKit.h() != null) {
            renderKit.h().j(isDebug);
        }
    }

    @NonNull
    @Override
    public ArrayList<FaceBeautyFilterBean> getBeautyFilters() {
        // Each call fetches the list again from the repo, then stamps the matching filter with the
        // model's current intensity.
        ArrayList<FaceBeautyFilterBean> beans = FaceBeautyRepo.getBeautyFilters();
        for (int j = 0; j < beans.size(); j++) {
            // If several entries share the current key, the last one wins; if none matches,
            // selectedIndex keeps its previous value.
            if (beans.get(j).getKey().equals(beautyModel.H())) {
                beans.get(j).setIntensity(beautyModel.G());
                selectedIndex = j;
            }
        }
        return beans;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public HashMap<String, ModelAttributeData> getModelAttributes() {
        return FaceBeautyRepo.loadBeautyParams();
    }

    @Override
    public double getValue(@NonNull String key) {
        // Unknown keys return 0 rather than throwing.
        if (getters.containsKey(key)) {
            return getters.get(key).getValue();
        }
        return 0;
    }

    @Override
    public @NonNull ArrayList<FaceBeautyBean> getShapeBeans() {
        return FaceBeautyRepo.getShapeBeautyBeans();
    }

    @Override
    @NonNull
    public ArrayList<FaceBeautyBean> getSkinBeans() {
        return FaceBeautyRepo.getSkinBeautyBeans();
    }

    @Override
    public void setFilter(@NonNull String key, double value, int index) {
        // Name is set before level so the level applies to the newly chosen filter.
        beautyModel.n0(key);
        beautyModel.m0(value);
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void setFilterLevel(double level) {
        // Changes the level only; the current filter name stays as it is.
        beautyModel.m0(level);
    }

    @Override
    public void setValue(@NonNull String key, double val) {
        if (setters.containsKey(key)) {
            setters.get(key).set(val);
        }
    }

    /**
     * The log line only reports one model value; binding is the single effective step.
     */
    public void bindRenderer() {
        Log.e("beauty---", "bindCurrentRenderer: " + beautyModel.p());
        renderKit.v(beautyModel);
    }

    /**
     * Only persists the model's values; the null check covers a field assigned null from outside,
     * since it is public and not final.
     */
    public void unbindRenderer() {
        if (beautyModel != null) {
            FaceBeautyRepo.saveBeautyData(beautyModel);
        }
    }
}
