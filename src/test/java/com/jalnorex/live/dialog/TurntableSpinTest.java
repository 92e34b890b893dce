/*
 * Opens an audience room from a throwaway activity and shows the interactive turntable fragment
 * over it. It loads a six-slot number wheel and taps start, then advances the main looper's clock
 * past the five-second spin. The wheel must then be still and the latest toast must name a slot
 * from 1 to 6. CommonAppConfig.isFirstRun is static, so the test clears it for its run and sets it
 * back to true at the end.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.R;
import com.jalnorex.live.utils.TurntableFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The room's turntable: a tap on start spins the wheel for five seconds, and the slot it
 * stops on is announced in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class TurntableSpinTest {

    @Test
    public void wheelSpinsAndAnnouncesTheSlotItStopsOn() {
        CommonAppConfig.isFirstRun = false;
        LiveBean bean = new LiveBean();
        bean.setUid("1001");
        bean.setRoomid("2001");
        bean.setStream("s2001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, 0, 0, "home", 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        LiveAudienceActivity room = Robolectric.buildActivity(LiveAudienceActivity.class, open).setup().get();
        // Idled so the room's startup work runs before the fragment is added.
        ShadowLooper.idleMainLooper();

        LiveTurntableInteractiveFragment wheel = new LiveTurntableInteractiveFragment();
        wheel.show(room.getSupportFragmentManager(), "turntable");
        ShadowLooper.idleMainLooper();
        // Set up only after show and idling, once the fragment's dialog views exist.
        wheel.setupTurntable(TurntableFactory.createNumberTurntable(true), true);
        wheel.requireDialog().findViewById(R.id.iv_start).performClick();
        assertTrue(wheel.isSpinning());

        // Six seconds is one more than the spin lasts.
        shadowOf(room.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(wheel.isSpinning());
        // The stopping slot is not fixed, so any of the six numbers passes.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("The wheel stopped on [1-6]"));
        CommonAppConfig.isFirstRun = true;
    }
}
