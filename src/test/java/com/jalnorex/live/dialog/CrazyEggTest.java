/*
 * Shows CrazyEggDialogFragment on a bare activity with egg data parsed from JSON, reads the
 * dialog's price, coin, bonus and power views, and toggles auto smashing with the loop button. The
 * second test stubs the smash service and counts smash requests in the recorded request text. This
 * checks that switching auto off after one smash keeps further smashes from starting.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.jalnorex.live.R;
import com.jalnorex.main.CannedServer;
import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Crazy egg: the gold egg is chosen first and shows its price, the player's coins and the
 * hammer's power bonus; auto smashing is switched on from the loop button.
 */
@RunWith(RobolectricTestRunner.class)
public class CrazyEggTest {

    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void goldEggFirstWithPriceCoinsAndPowerAndAutoSwitchesOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CrazyEggDialogFragment egg = new CrazyEggDialogFragment();
        // Egg prices keyed 1 to 3 are 10, 100 and 1000; the expected price 100 is key 2's.
        egg.setEggData("room", JSON.parseObject("{\"coin_type\":{\"1\":\"10\",\"2\":\"100\",\"3\":\"1000\"},"
                + "\"is_first\":0,\"coin\":\"5000\",\"power\":0.5,\"power_level\":{\"level\":3,\"rate\":20}}"));
        egg.show(activity.getSupportFragmentManager(), "egg");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = egg.requireDialog();

        assertEquals("100", ((TextView) dialog.findViewById(R.id.tv_pay_num)).getText().toString());
        assertEquals("5000", ((TextView) dialog.findViewById(R.id.tv_my_coin)).getText().toString());
        // A rate of 20 shows as +20%, and a power of 0.5 sets the progress bar to 50.
        assertEquals("+20%", ((TextView) dialog.findViewById(R.id.tv_add_pre)).getText().toString());
        assertEquals(50, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());

        // One tap on loop turns auto on: the on view shows and the off view is gone.
        dialog.findViewById(R.id.btn_loop).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_auto_on).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_auto_off).getVisibility());
    }

    @Test
    public void autoSwitchedOffAfterASmashStartsNoFurtherSmash() {
        // Each smash is answered with one coin prize and the updated totals.
        CannedServer server = new CannedServer().answer("Egg.smash", "[{\"coin_list\":[\"10\"],\"coin\":\"4900\","
                + "\"power\":0.5,\"power_level\":{\"level\":3,\"rate\":20}}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CrazyEggDialogFragment egg = new CrazyEggDialogFragment();
        egg.setEggData("room", JSON.parseObject("{\"coin_type\":{\"1\":\"10\",\"2\":\"100\",\"3\":\"1000\"},"
                + "\"is_first\":0,\"coin\":\"5000\",\"power\":0.5,\"power_level\":{\"level\":3,\"rate\":20}}"));
        egg.show(activity.getSupportFragmentManager(), "egg");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = egg.requireDialog();

        dialog.findViewById(R.id.btn_loop).performClick();
        CannedServer.forgetEarlierTaps();
        dialog.findViewById(R.id.btn_one).performClick();
        // The smash answer leads to a remind dialog in the child fragment manager, whose arrival
        // marks the first smash as handled.
        CannedServer.until(() -> egg.getChildFragmentManager().findFragmentByTag("remindDialog") != null);
        CannedServer.forgetEarlierTaps();
        // A second loop tap turns auto off again after the first smash.
        dialog.findViewById(R.id.btn_loop).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_auto_off).getVisibility());

        // Advances the clock 6 seconds so any pending auto smash would fire.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Waits for a second smash request, which the assertion below expects never to be sent.
        CannedServer.until(() -> smashes(server) > 1);
        assertEquals(server.asked.toString(), 1, smashes(server));
    }

    private static int smashes(CannedServer server) {
        // Splitting with limit -1 keeps trailing empty pieces, so n markers always give n+1
        // pieces, even when the text ends with one; one smash request gives 2 pieces, count 1.
        return server.asked.toString().split("\\?service=Egg\\.smash", -1).length - 1;
    }
}
