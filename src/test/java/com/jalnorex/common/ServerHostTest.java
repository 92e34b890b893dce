/*
 * Checks the order of precedence that CommonAppConfig.getServerHost follows when it picks the
 * backend host. Three host values are planted in the application's manifest meta-data, then the
 * stored preferences are changed step by step. Each step adds a source of higher priority, and the
 * host is expected to switch to it. The preferences singleton and a static flag outlive the test,
 * so both are reset in the finally block.
 */
package com.jalnorex.common;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.jalnorex.common.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The backend host comes from the app's settings (manifest meta-data): the backup-server flag
 * wins, then a stored APP_URL, then the host of the stored environment (APP_ENV).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = CommonAppContext.class)
public class ServerHostTest {

    @Test
    public void hostFollowsFlagThenStoredUrlThenEnvironment() {
        CommonAppContext app = (CommonAppContext) RuntimeEnvironment.getApplication();
        // Robolectric's package-manager shadow exposes the mutable meta-data bundle, so hosts can
        // be planted without a manifest. Ports 1, 2 and 3 make it clear which source answered.
        Bundle meta = Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("TEST_SERVER_HOST", "http://127.0.0.1:1");
        meta.putString("TENCENT_SERVER_HOST", "http://127.0.0.1:2");
        meta.putString("YAMI_SERVER_HOST", "http://127.0.0.1:3");
        PreferenceUtils prefs = PreferenceUtils.getInstance();

        // With no APP_URL stored, APP_ENV 1 is expected to give the port-1 host and APP_ENV 2 the
        // port-2 host.
        prefs.putLongCommit("APP_ENV", 1);
        assertEquals("http://127.0.0.1:1", CommonAppConfig.getServerHost());
        prefs.putLongCommit("APP_ENV", 2);
        assertEquals("http://127.0.0.1:2", CommonAppConfig.getServerHost());
        // A stored APP_URL takes priority over the environment: port 4 is returned even though
        // APP_ENV is still 2.
        prefs.putStringCommit("APP_URL", "http://127.0.0.1:4");
        assertEquals("http://127.0.0.1:4", CommonAppConfig.getServerHost());
        // The static flag takes priority even over APP_URL, which gives port 3.
        CommonAppConfig.useYamiServer = true;
        try {
            assertEquals("http://127.0.0.1:3", CommonAppConfig.getServerHost());
        } finally {
            // Done in finally so that a failed assertion still clears the static flag and the
            // stored keys before other tests run in the same JVM.
            CommonAppConfig.useYamiServer = false;
            prefs.removeKeysNow("APP_URL", "APP_ENV");
        }
    }
}
