/*
 * Checks that four activities resolve through the package manager and start under Robolectric
 * without finishing at once. Each intent carries the extras its screen reads. Each screen is first
 * resolved, which needs a manifest entry, and is then built and set up from the class its
 * component names. It is then paused, stopped and destroyed before the next one starts, so no two
 * screens are live together. The helper maps an intent back to its Activity class by reflection.
 */
package com.jalnorex.phonelive;

import static com.jalnorex.main.ScreenTexts.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.activity.LiveRecordActivity;
import com.jalnorex.live.activity.LiveRecordPlayActivity;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.activity.UserRankActivity;
import com.jalnorex.video.activity.VideoChooseClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Four screens from other versions of the app: each is in the manifest and opens in the host. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    @Test
    public void liveRecordsRecordPlayUserRankAndVideoClassOpen() {
        // No reference to the server is kept, so only its construction matters here.
        new CannedServer();
        Context app = RuntimeEnvironment.getApplication();
        UserBean anchor = new UserBean();
        anchor.setId("7");
        anchor.setUserNiceName("Kim");
        // Both record screens get the same anchor bean under "userBean". The play screen also gets
        // a loopback URL under "url".
        Intent[] screens = {
                new Intent(app, LiveRecordActivity.class).putExtra("userBean", anchor),
                new Intent(app, LiveRecordPlayActivity.class).putExtra("userBean", anchor).putExtra("url", "http://127.0.0.1/r.mp4"),
                new Intent(app, UserRankActivity.class),
                new Intent(app, VideoChooseClassActivity.class).putExtra("videoId", 3)};
        for (Intent screen : screens) {
            // resolveActivity returns null when no manifest entry matches, so a missing
            // declaration fails here, with the class name as the message, before Robolectric
            // builds anything.
            assertNotNull(screen.getComponent().getClassName(), app.getPackageManager().resolveActivity(screen, 0));
            // setup() drives the activity through create, start, post-create, resume and visible.
            ActivityController<? extends Activity> opened = Robolectric.buildActivity(activity(screen), screen).setup();
            // An activity that calls finish() while being set up fails this check.
            assertFalse(opened.get().isFinishing());
            // Only the play screen is checked for text: the anchor's nickname from the extra must
            // appear, followed by "|", in the collected texts.
            if (opened.get() instanceof LiveRecordPlayActivity) {
                assertTrue(texts(opened.get().getWindow().getDecorView()).contains("Kim|"));
            }
            // Each screen is torn down before the next is built, so the four runs do not overlap.
            opened.pause().stop().destroy();
        }
    }

    /**
     * asSubclass throws ClassCastException for a class that is not an Activity. A missing class
     * becomes an IllegalStateException, so the test method needs no throws clause.
     */
    private static Class<? extends Activity> activity(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
