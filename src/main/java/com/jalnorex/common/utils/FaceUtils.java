package com.jalnorex.common.utils;

import android.annotation.SuppressLint;

import com.jalnorex.common.CommonAppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat faces (emoji images face_001 … face_103): each is written into text as its key
 * "[face_NNN]" and drawn from the mipmap of the same name.
 */
public class FaceUtils {

    private static final int FACE_COUNT = 103;

    /**
     * A new, modifiable list of the keys in panel order.
     */
    public static List<String> getFaceList() {
        List<String> list = new ArrayList<>(FACE_COUNT);
        for (int i = 1; i <= FACE_COUNT; i++) {
            list.add(String.format(java.util.Locale.US, "[face_%03d]", i));
        }
        return list;
    }

    /**
     * Mipmap of the key, or 0 when the key names no face.
     */
    @SuppressLint("DiscouragedApi")
    public static Integer getFaceImageRes(String key) {
        if (key == null || key.length() < 3 || key.charAt(0) != '[' || key.charAt(key.length() - 1) != ']') {
            return 0;
        }
        String name = key.substring(1, key.length() - 1);
        if (!name.startsWith("face_")) {
            return 0;
        }
        CommonAppContext context = CommonAppContext.instance;
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
