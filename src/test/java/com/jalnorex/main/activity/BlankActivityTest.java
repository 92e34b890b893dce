/*
 * Checks that navigating the gift-pack route starts BlankActivity, which then starts
 * LiveAudienceActivity for the first room cached under the liveHome key and finishes itself. The
 * test fills the room cache, routes through ARouter, builds the started activity from the captured
 * intent, and reads the next intent that activity starts.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.CannedServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A gift-pack system message's route (/main/BlankActivity) takes the user into the first room of the home list. */
@RunWith(RobolectricTestRunner.class)
public class BlankActivityTest {

    @Test
    public void giftPackRouteEntersTheFirstHomeRoom() throws Exception {
        // Runs before any ARouter call, so the navigation below is made under this setup.
        CannedServer.routeFromThisApplication();
        LiveBean first = new LiveBean();
        first.setUid("1009");
        LiveBean second = new LiveBean();
        second.setUid("1010");
        List<LiveBean> rooms = new ArrayList<>();
        rooms.add(first);
        rooms.add(second);
        // Two rooms in a fixed order, so finding uid 1009 proves the first entry is taken and not
        // the second, 1010.
        LiveListCache.getInstance().putLiveList("liveHome", rooms);

        ARouter.getInstance().build("/main/BlankActivity").navigation();
        // The navigation only records the start on the application, so the activity is built by
        // hand from that intent to run its own startup.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class, open).setup().get();
        Intent room = shadowOf(blank).getNextStartedActivity();
        assertEquals(LiveAudienceActivity.class.getName(), room.getComponent().getClassName());
        // The room travels as a parcelable LiveBean extra, and its uid must match the first cached
        // entry.
        assertEquals("1009", ((LiveBean) room.getParcelableExtra("liveBean")).getUid());
        assertEquals("GIFT_PACKAGE", room.getStringExtra("openType"));
        assertTrue(blank.isFinishing());
    }
}
