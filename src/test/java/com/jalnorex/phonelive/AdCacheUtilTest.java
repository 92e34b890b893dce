/*
 * Checks the cache path and cached state of a splash-ad image: getLocalPath maps a URL to a file
 * in the app's cache directory named after the last path part without the query, and isCached only
 * reports a file that exists and has content.
 */
package com.jalnorex.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnorex.phonelive.ad.AdCacheUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Splash ads: an ad image counts as cached once a non-empty file of its name is in the cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdCacheUtilTest {

    @Test
    public void adImageIsCachedUnderItsFileNameWithoutTheQuery() throws IOException {
        String url = "http://127.0.0.1/ads/splash.jpg?v=3";
        File cached = new File(AppContext.instance2.getCacheDir(), "splash.jpg");
        // For splash.jpg?v=3 the path is cacheDir/splash.jpg, with the ?v=3 query dropped.
        assertEquals(cached.getAbsolutePath(), AdCacheUtil.getLocalPath(url));

        cached.createNewFile();
        // A file that exists but is empty does not count as cached.
        assertFalse(AdCacheUtil.isCached(url));

        try (FileOutputStream out = new FileOutputStream(cached)) {
            // One byte is enough to make the file count as cached.
            out.write(1);
        }
        assertTrue(AdCacheUtil.isCached(url));
    }
}
