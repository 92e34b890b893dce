/*
 * Builds an eight-prize wheel whose listener appends "start " and "stop" to a shared
 * StringBuilder, then checks what those calls show. The first test: a repeated draw followed by a
 * stop at index 3 gives one start and one stop. The second: a stop index outside the wheel gives
 * no stop, even after a reset.
 */
package com.jalnorex.main.custom;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.jalnorex.main.bean.PrizeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Lottery wheel: a draw starts the roll, the server's prize index stops it, and the page
 * hears start and stop once each.
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeLuckyDrawViewTest {

    private final StringBuilder calls = new StringBuilder();
    private PrizeLuckyDrawView wheel;

    @Before
    public void setUp() {
        wheel = new PrizeLuckyDrawView(RuntimeEnvironment.getApplication());
        List<PrizeBean> prizes = new ArrayList<>();
        // Prize ids run 0 to 7, so valid stop indices are 0 through 7.
        for (int i = 0; i < 8; i++) {
            PrizeBean bean = new PrizeBean();
            bean.setId(String.valueOf(i));
            prizes.add(bean);
        }
        wheel.setPrizeBeans(prizes);
        wheel.setOnLuckyDrawListener(new PrizeLuckyDrawView.LuckyDrawListener() {
            @Override
            public void start() {
                calls.append("start ");
            }

            @Override
            public void stop() {
                calls.append("stop");
            }
        });
    }

    @Test
    public void drawStopsAtTheResultAfterRolling() {
        wheel.startDraw();
        // The second draw while already rolling adds no second start.
        wheel.startDraw();
        wheel.stopAt(3);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("start stop", calls.toString());
    }

    @Test
    public void resultOutsideTheWheelKeepsRollingUntilReset() {
        wheel.startRolling();
        // Index 8 is one past the last prize, so the wheel has no place to stop.
        wheel.stopAt(8);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        wheel.reset();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Neither the out-of-range index nor reset produces a stop call.
        assertEquals("start ", calls.toString());
    }
}
