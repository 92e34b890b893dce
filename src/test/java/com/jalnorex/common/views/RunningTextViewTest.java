/*
 * Sets a nine-digit total on a RunningTextView and advances the main looper by two seconds,
 * expecting the animated count to stop exactly on 123456789.
 */
package com.jalnorex.common.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A jackpot total runs up and stops on the exact amount. */
@RunWith(RobolectricTestRunner.class)
public class RunningTextViewTest {

    @Test
    public void aLargeTotalEndsOnTheExactAmount() {
        RunningTextView pot = new RunningTextView(Robolectric.buildActivity(Activity.class).setup().get());
        pot.setContent("123456789");
        // Two seconds of looper time lets the run-up finish, and the final text must match the
        // content string digit for digit.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("123456789", pot.getText().toString());
    }
}
