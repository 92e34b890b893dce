// Stand-in for the FaceUnity core makeup model (obfuscated names kept as the code calls them; beauty
// SDK not available here). Lip: w0/B colour, z0/D type, y0/C intensity. Blusher: H/y colour, J/z
// intensity, F/x bundle. y(double) = whole makeup intensity, R(boolean) kept as given.
package com.faceunity.core.model.makeup;

import com.faceunity.core.controller.BaseSingleController;
import com.faceunity.core.model.BaseSingleModel;

import java.util.LinkedHashMap;

import h.b.a.d.c;
import sdk.core.bundle.entity.ControlBundle;

public class a extends BaseSingleModel {

    private static final BaseSingleController CONTROLLER = new BaseSingleController() {
    };

    private c lipColor = new c(0, 0, 0, 0);
    private int lipType;
    private double lipIntensity;
    private c blusherColor = new c(0, 0, 0, 0);
    private double blusherIntensity;
    private ControlBundle blusherBundle;
    private double makeupIntensity = 1.0;
    private boolean r;

    public a(ControlBundle controlBundle) {
        super(controlBundle);
    }

    @Override
    protected LinkedHashMap<String, Object> buildParams() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("makeup_intensity", makeupIntensity);
        params.put("makeup_lip_color", new double[]{lipColor.d(), lipColor.c(), lipColor.b(), lipColor.a()});
        params.put("lip_type", lipType);
        params.put("makeup_intensity_lip", lipIntensity);
        params.put("makeup_blusher_color", new double[]{blusherColor.d(), blusherColor.c(), blusherColor.b(), blusherColor.a()});
        params.put("makeup_intensity_blusher", blusherIntensity);
        params.put("tex_blusher", blusherBundle != null ? blusherBundle.getPath() : "");
        params.put("r", r ? 1.0 : 0.0);
        return params;
    }

    @Override
    protected BaseSingleController getModelController() {
        return CONTROLLER;
    }

    public void w0(c color) {
        lipColor = color;
        updateAttribute("makeup_lip_color", new double[]{color.d(), color.c(), color.b(), color.a()});
    }

    public c B() {
        return lipColor;
    }

    public void z0(int type) {
        lipType = type;
        updateAttribute("lip_type", type);
    }

    public int D() {
        return lipType;
    }

    public void y0(double intensity) {
        lipIntensity = intensity;
        updateAttribute("makeup_intensity_lip", intensity);
    }

    public double C() {
        return lipIntensity;
    }

    public void H(c color) {
        blusherColor = color;
        updateAttribute("makeup_blusher_color", new double[]{color.d(), color.c(), color.b(), color.a()});
    }

    public c y() {
        return blusherColor;
    }

    public void J(double intensity) {
        blusherIntensity = intensity;
        updateAttribute("makeup_intensity_blusher", intensity);
    }

    public double z() {
        return blusherIntensity;
    }

    public void F(ControlBundle bundle) {
        blusherBundle = bundle;
        updateAttribute("tex_blusher", bundle != null ? bundle.getPath() : "");
    }

    public ControlBundle x() {
        return blusherBundle;
    }

    public void y(double intensity) {
        makeupIntensity = intensity;
        updateAttribute("makeup_intensity", intensity);
    }

    public void R(boolean value) {
        r = value;
        updateAttribute("r", value ? 1.0 : 0.0);
    }
}
