/*
 * A Robolectric test of the Pink VIP buy flow. The Chatup.PinkInfo answer offers two plans, 100
 * coins for 30 days and 250 coins for 90, and the test buys without picking one. It waits for the
 * info request and for the buy title's text, taps buy, waits for the buyDialog fragment and its
 * dialog, then taps the dialog's buy button. The Chatup.BuyChatUp request must carry num=90, the
 * second plan's day count.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.jalnorex.live.R;
import com.jalnorex.main.CannedServer;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pink VIP: the screen shows the plans; buying without choosing takes the second plan and asks the server for it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PinkVipActivity2Test {

    /**
     * The client from before the test, put back in restoreNetwork.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void buyingTakesTheSecondPlanByDefault() throws Exception {
        CannedServer server = new CannedServer().answer("Chatup.PinkInfo",
                "[{\"pink_time\":0,\"pink_coin\":[{\"coin\":\"100\",\"day\":\"30\"},{\"coin\":\"250\",\"day\":\"90\"}],\"pink_interest\":[]}]");
        PinkVipActivity2 activity = Robolectric.buildActivity(PinkVipActivity2.class).setup().get();
        CannedServer.until(() -> server.asked.toString().contains("Chatup.PinkInfo"));
        // Waits until the buy title has text before tapping buy.
        CannedServer.until(() -> activity.findViewById(R.id.pink_vip_buy_title) != null
                && ((android.widget.TextView) activity.findViewById(R.id.pink_vip_buy_title)).getText().length() > 0);

        activity.findViewById(R.id.pink_vip_buy_tv).performClick();
        CannedServer.until(() -> activity.getSupportFragmentManager().findFragmentByTag("buyDialog") != null);
        // The tag lookup is repeated outside the wait, where the fragment is known to exist.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("buyDialog");
        CannedServer.until(() -> dialog.getDialog() != null);
        dialog.getDialog().findViewById(R.id.dialog_buy_pink_vip_tv).performClick();
        // Polls the log with real sleeps, at most 50 times 100 ms, about 5 seconds. It stops early
        // once the buy request shows; otherwise the asserts below fail.
        for (int i = 0; i < 50 && !server.asked.toString().contains("Chatup.BuyChatUp"); i++) {
            Thread.sleep(100);
        }
        String asked = server.asked.toString();
        assertTrue(asked.contains("service=Chatup.BuyChatUp"));
        // num=90 is the second plan's days; the first plan would give num=30.
        assertTrue(asked.contains("num=90"));
    }
}
