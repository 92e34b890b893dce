/*
 * A Robolectric test that the benefit icon sheet survives a configuration change. The canned
 * Chatup.getPinkInfo answer has one benefit; the test waits for the grid to hold it, lays the
 * window out and taps that row, which adds the PinkIconsDialog fragment. After recreate the
 * fragment is looked up again by tag on the new activity, and its dialog must be showing.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.live.R;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Pink VIP page: a benefit's icon sheet, opened from the benefit grid, comes back when the screen is turned. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
public class PinkVipActivityTest {

    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    private ActivityController<PinkVipActivity> screen;

    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void iconSheetComesBackWhenTheScreenTurns() {
        new CannedServer().answer("Chatup.getPinkInfo",
                "[{\"pink_time\":0,\"pink_coin\":[],\"pink_interest\":[{\"title\":\"Badge\",\"content\":\"A pink badge\",\"pop_url\":\"http://127.0.0.1/b.png\"}]}]");
        screen = Robolectric.buildActivity(PinkVipActivity.class).setup();
        RecyclerView benefits = screen.get().findViewById(R.id.recycler);
        // Waits for the single benefit before tapping it.
        CannedServer.until(() -> benefits.getAdapter().getItemCount() == 1);
        // Laid out so the row has bounds for Finger.tap.
        Finger.layOut(screen.get().getWindow().getDecorView());
        Finger.tap(benefits.getChildAt(0));
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("PinkIconsDialog"));

        // recreate destroys the activity and builds a new one from its saved state, and the
        // fragment manager restores the DialogFragment under its tag.
        screen.recreate(); // the phone turned
        ShadowLooper.idleMainLooper();

        // Read from the new activity through screen.get(), not from the old one.
        DialogFragment sheet = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("PinkIconsDialog");
        assertTrue(sheet.requireDialog().isShowing());
    }
}
