/*
 * Measures and empties the app's internal and external cache directories. getCacheSize sums the
 * size of every file beneath both, recursively. clearCache deletes their contents but keeps the
 * two directories themselves.
 */
package com.jalnorex.common.utils;

import com.jalnorex.common.CommonAppContext;

import java.io.File;
import java.util.Locale;

/**
 * Size of the app's cache folders, shown in settings, and their clearing.
 */
public class CacheUtil {
    private static final CacheUtil INSTANCE = new CacheUtil();

    public static CacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The external directory can be null, for example without shared storage; sizeOf and
     * clearCache both accept a null entry.
     */
    private File[] dirs() {
        return new File[]{CommonAppContext.instance.getCacheDir(), CommonAppContext.instance.getExternalCacheDir()};
    }

    /**
     * A null or missing file counts as 0, and so does a directory whose listing fails.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * "0.0M"-style text of the total size in megabytes.
     */
    public String getCacheSize() {
        long size = 0;
        for (File dir : dirs()) {
            size += sizeOf(dir);
        }
        // Example: 1,572,864 bytes / 1024 / 1024 = 1.5, shown as "1.5M". Locale.US keeps the
        // decimal point a dot.
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    public void clearCache() {
        for (File dir : dirs()) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    FileUtils2.deleteRecursively(child);
                }
            }
        }
    }
}
