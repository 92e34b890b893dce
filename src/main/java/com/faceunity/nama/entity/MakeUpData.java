/*
 * Saves lip and blusher settings to preferences as JSON and applies them back onto an `a` model.
 * saveMakeUpData reads the colours, lip type, intensities and blusher path from the model, adds
 * the given position, and writes the JSON under "beauty_save_make_up_data". getMakeupData reads
 * that same key and parses it, and setMakeupData passes the parsed values to the model. Calling
 * setMakeupData with getMakeupData's result also works when nothing was saved, because a null data
 * returns the model untouched.
 */
package com.faceunity.nama.entity;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.faceunity.core.model.makeup.a;
import com.jalnorex.common.utils.PreferenceUtils;

import h.b.a.d.c;

public class MakeUpData {

    /**
     * One double per lip colour channel, as read from the colour object returned by B().
     */
    private double lip_red;
    private double lip_green;
    private double lip_blue;
    private double lip_alpha;
    private int lipType;
    private double lipIntensity;
    /**
     * One double per blusher colour channel, as read from the colour object returned by y().
     */
    private double blusher_red;
    private double blusher_green;
    private double blusher_blue;
    private double blusher_alpha;
    private double blusherIntensity;

    /**
     * Position passed to saveMakeUpData, stored in the JSON next to the colours.
     */
    private int lip_index;
    /**
     * Holds the empty string when the model had no blusher path at save time.
     */
    private String blusher_path;

    public static MakeUpData getMakeupData() {
        String makeUp = PreferenceUtils.getInstance().getString("beauty_save_make_up_data");
        // A missing or empty preference means nothing was saved, so null is returned rather than a
        // blank object.
        if (TextUtils.isEmpty(makeUp)) {
            return null;
        } else {
            // fastjson maps JSON keys to fields by property name, so renaming a getter and setter
            // pair changes the key, and older saved JSON no longer fills that field.
            return JSON.parseObject(makeUp, MakeUpData.class);
        }
    }

    public static a setMakeupData(a model, MakeUpData data) {
        if (data == null) {
            return model;
        }
        // The four lip channels go into a c in red, green, blue, alpha order.
        model.w0(new c(data.getLip_red(), data.getLip_green(), data.getLip_blue(), data.getLip_alpha()));
        model.z0(data.getLipType());
        model.y0(data.getLipIntensity());
        // The blusher colour is packed the same way as the lip colour.
        model.H(new c(data.getBlusher_red(), data.getBlusher_green(), data.getBlusher_blue(), data.getBlusher_alpha()));
        model.J(data.getBlusherIntensity());
        // Built from the stored path, which may be the empty string written when no path existed.
        model.F(new sdk.core.bundle.entity.ControlBundle(data.getBlusher_path()));
        Log.e("makeup---", "get: " + model.D());
        model.R(true);
        return model;
    }

    public static void saveMakeUpData(a makeupModel, int makeupPosition) {
        MakeUpData makeUpData = new MakeUpData();
        // Red is read from d(), green from c(), blue from b() and alpha from a(); the blusher
        // colour below uses the same mapping.
        makeUpData.setLip_red(makeupModel.B().d());
        makeUpData.setLip_green(makeupModel.B().c());
        makeUpData.setLip_blue(makeupModel.B().b());
        makeUpData.setLip_alpha(makeupModel.B().a());
        makeUpData.setLipType(makeupModel.D());
        makeUpData.setLipIntensity(makeupModel.C());
        makeUpData.setBlusher_red(makeupModel.y().d());
        makeUpData.setBlusher_green(makeupModel.y().c());
        makeUpData.setBlusher_blue(makeupModel.y().b());
        makeUpData.setBlusher_alpha(makeupModel.y().a());
        makeUpData.setBlusherIntensity(makeupModel.z());
        // x() may return null, and storing "" then keeps the JSON field present.
        makeUpData.setBlusher_path(makeupModel.x() == null ? "" : makeupModel.x().getPath());
        makeUpData.setLip_index(makeupPosition);
        String makeUp = JSON.toJSONString(makeUpData);
        // Overwrites any earlier save, so only one makeup record is kept under this key.
        PreferenceUtils.getInstance().putString("beauty_save_make_up_data", makeUp);
        Log.e("makeup---", "save: " + makeupModel.D());
    }

    public double getBlusherIntensity() {
        return blusherIntensity;
    }

    public double getBlusher_alpha() {
        return blusher_alpha;
    }

    public double getBlusher_blue() {
        return blusher_blue;
    }

    public double getBlusher_green() {
        return blusher_green;
    }

    public String getBlusher_path() {
        return blusher_path;
    }

    public double getBlusher_red() {
        return blusher_red;
    }

    public double getLipIntensity() {
        return lipIntensity;
    }

    public int getLipType() {
        return lipType;
    }

    public double getLip_alpha() {
        return lip_alpha;
    }

    public double getLip_blue() {
        return lip_blue;
    }

    public double getLip_green() {
        return lip_green;
    }

    public int getLip_index() {
        return lip_index;
    }

    public double getLip_red() {
        return lip_red;
    }

    public void setBlusherIntensity(double blusherIntensity) {
        this.blusherIntensity = blusherIntensity;
    }

    public void setBlusher_alpha(double blusher_alpha) {
        this.blusher_alpha = blusher_alpha;
    }

    public void setBlusher_blue(double blusher_blue) {
        this.blusher_blue = blusher_blue;
    }

    public void setBlusher_green(double blusher_green) {
        this.blusher_green = blusher_green;
    }

    public void setBlusher_path(String blusher_path) {
        this.blusher_path = blusher_path;
    }

    public void setBlusher_red(double blusher_red) {
        this.blusher_red = blusher_red;
    }

    public void setLipIntensity(double lipIntensity) {
        this.lipIntensity = lipIntensity;
    }

    public void setLipType(int lipType) {
        this.lipType = lipType;
    }

    public void setLip_alpha(double lip_alpha) {
        this.lip_alpha = lip_alpha;
    }

    public void setLip_blue(double lip_blue) {
        this.lip_blue = lip_blue;
    }

    public void setLip_green(double lip_green) {
        this.lip_green = lip_green;
    }

    public void setLip_index(int lip_index) {
        this.lip_index = lip_index;
    }

    public void setLip_red(double lip_red) {
        this.lip_red = lip_red;
    }


}
