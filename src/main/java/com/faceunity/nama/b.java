package com.faceunity.nama;

import com.jalnorex.common.AppConstants;

import java.io.File;

/**
 * Readiness of the beauty engine, one per app (the name is the one the callers use):
 * {@link #e()} gives the instance, {@link #g()} tells whether the engine is ready and {@link #f()}
 * prepares it. The engine is ready once the face beauty bundle is in {@link AppConstants#beautyDir}.
 */
public class b {
    private static final b INSTANCE = new b();
    private volatile boolean ready;

    public static b e() {
        return INSTANCE;
    }

    /**
     * Prepares the engine: makes the beauty directory and checks for the bundle. Callers show a
     * "loading" hint and ask again later when this has not made it ready.
     */
    public void f() {
        File dir = new File(AppConstants.beautyDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ready = new File(dir, "face_beautification.bundle").isFile();
    }

    public boolean g() {
        return ready;
    }
}
