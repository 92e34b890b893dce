/*
 * Builds a gift banner view on a bare Robolectric activity and feeds it three gifts of one combo.
 * It then steps the main looper's clock to read the running total and to watch what the remove
 * listener receives.
 */
package com.jalnorex.live.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnorex.live.bean.LiveReceiveGiftBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** A received-gift banner: a combo's counts add up one tick at a time, and the slot frees 5 s after the last gift. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveGiftViewTest {

    /**
     * Every gift carries uid "7", the same prefix as the key later handed to init.
     */
    private static LiveReceiveGiftBean gift(int count) {
        LiveReceiveGiftBean bean = new LiveReceiveGiftBean();
        bean.setUid("7");
        bean.setGiftCount(count);
        return bean;
    }

    @Test
    public void comboCountsAddUpAndTheSlotFreesAfterFiveSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveGiftNormalView view = new LiveGiftNormalView(activity, false);
        List<Integer> freed = new ArrayList<>();
        // Each value the remove listener gets is appended, so the string shows how often it fired
        // and with what.
        view.setOnRemoveListener(freed::add);
        view.init(new ArrayList<>(), 1, "7_rose");
        view.addGift(gift(1));
        view.addGift(gift(10));
        view.addGift(gift(5));
        // With no duration, only tasks due now run, so just the first gift's 1 is counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, view.totalCount);
        // 600 ms on, the remaining ticks have run: 1 + 10 + 5 = 16.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(16, view.totalCount);

        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertEquals("[]", freed.toString());
        // By 6100 ms the listener has fired once, with 1 (the number init was given), and the
        // total is back to 0.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("[1]", freed.toString());
        assertEquals(0, view.totalCount);
    }
}
