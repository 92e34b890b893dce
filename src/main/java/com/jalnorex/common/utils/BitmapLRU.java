/*
 * One process-wide LruCache of drawables by string key, limited to 32 entries counted one per
 * item, not by bytes, since sizeOf is not overridden.
 */
package com.jalnorex.common.utils;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * Process-wide cache of decoded animation frames, bounded to 32 entries.
 */
public class BitmapLRU {
    private static final BitmapLRU INSTANCE = new BitmapLRU();
    private final LruCache<String, Drawable> cache = new LruCache<>(32);

    public static BitmapLRU getInstance() {
        return INSTANCE;
    }

    public Drawable get(String key) {
        return cache.get(key);
    }

    public void put(String key, Drawable drawable) {
        // LruCache rejects null keys and values with an exception, so such puts are skipped
        // silently.
        if (key != null && drawable != null) {
            cache.put(key, drawable);
        }
    }

    public void remove(String key) {
        cache.remove(key);
    }
}
