/*
 * Opens the noble purchase screen for level 2 against a canned level list and checks the shown
 * price and the renew label. It then taps buy and requires that no Noble.Open request has been
 * sent without the user's confirmation.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Noble membership: the chosen level's price shows; buying waits for the user's confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OpenNobleTest {

    @Test
    public void showsThePriceOfTheChosenLevelAndBuysNothingUnconfirmed() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // Level 2, Earl, costs 900 coins and has nobleOpenStatus true; level 1, Knight, costs 300
        // and is not open.
        CannedServer server = new CannedServer().answer("Noble.NobleLevelList", "[{\"LevelList\":["
                + "{\"nobleLevel\":1,\"nobleName\":\"Knight\",\"needCoin\":300,\"openUnit\":\"month\",\"nobleOpenStatus\":false},"
                + "{\"nobleLevel\":2,\"nobleName\":\"Earl\",\"needCoin\":900,\"openUnit\":\"month\",\"nobleOpenStatus\":true}],"
                + "\"commonInfo\":{\"userNicename\":\"Ann\"}}]");
        // The level is passed as the string "2"; the price must come from the level-2 entry, 900,
        // and not from level 1's 300.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenNobleActivity.class).putExtra("noble_level", "2");
        OpenNobleActivity activity = Robolectric.buildActivity(OpenNobleActivity.class, open).setup().get();
        TextView price = activity.findViewById(R.id.tv_open_gold_coins);
        CannedServer.until(() -> "900".contentEquals(price.getText()));
        assertEquals("900", price.getText().toString());
        TextView buy = activity.findViewById(R.id.tv_renew);
        // The button must read renew_now for the level the canned data marks as open.
        assertEquals(activity.getString(R.string.renew_now), buy.getText().toString());

        buy.performClick();
        // Idling the main looper runs the tasks the click posted, so a request started straight
        // from the tap would already be in the log.
        ShadowLooper.idleMainLooper();
        assertFalse(server.asked.toString().contains("Noble.Open"));
    }
}
