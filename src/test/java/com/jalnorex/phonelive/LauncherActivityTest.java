/*
 * Tests where the splash screen leads. nextAfterSplash builds LauncherActivity, optionally with an
 * intent, then advances the main looper in 100 ms steps until an activity is started or ten
 * seconds of real time pass. The tests set or leave out the saved uid and token, a cached ad, or a
 * room link, and check the screen that opens next and any data passed on. forgetLogin removes the
 * saved uid and token after each test.
 */
package com.jalnorex.phonelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.activity.LoginPreActivity;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.phonelive.activity.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the splash leads to the login screen, or with a saved login to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @After
    public void forgetLogin() {
        // The app's preferences outlive a test.
        PreferenceUtils.getInstance().removeKeysNow("uid", "token");
    }

    private String screenAfterSplash() {
        // Started with no intent, as from the launcher icon; null means nothing opened in time.
        Intent next = nextAfterSplash(null);
        return next == null ? null : next.getComponent().getClassName();
    }

    private Intent nextAfterSplash(Intent intent) {
        Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        // The splash asks the server (this machine, no answer) for its ads on OkHttp's threads.
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            // Each round moves the main looper forward 100 ms, so splash timers and results posted
            // back from other threads run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Null if nothing was started before the deadline.
        return next;
    }

    @Test
    public void withoutSavedLoginTheSplashOpensLogin() {
        assertEquals(LoginPreActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void withSavedUidAndTokenTheSplashOpensMain() {
        // A saved uid and token together count as a login.
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void anAdWithoutAnAddressBeforeACachedOneStillLeadsOn() throws IOException {
        // A one-byte a.jpg in the cache makes the second ad count as already cached.
        try (FileOutputStream out = new FileOutputStream(new File(AppContext.instance2.getCacheDir(), "a.jpg"))) {
            out.write(1);
        }
        // The guide is switched on with time 1; the first ad has an empty href and no image, the
        // second points at a.jpg.
        new CannedServer().answer("Home.getGuide", "[{\"switch\":1,\"type\":0,\"time\":1,"
                + "\"list\":[{\"href\":\"\"},{\"thumb\":\"http://127.0.0.1/ads/a.jpg\"}]}]");
        // Without a saved login the splash still goes on to the login screen.
        assertEquals(LoginPreActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void aRoomLinkOpensTheLauncherWhichHandsItToMain() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnorex://enterroom?roomid=5&uid=7"));
        // The package manager matches the room link against the manifest and must pick the
        // launcher.
        ActivityInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(LauncherActivity.class.getName(), found.name);

        // Setting the class name turns the link into an explicit intent for the activity that was
        // resolved.
        Intent main = nextAfterSplash(link.setClassName(found.packageName, found.name));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The whole link string is passed on to MainActivity as the linkData extra.
        assertEquals("jalnorex://enterroom?roomid=5&uid=7", main.getStringExtra("linkData"));
    }
}
