/*
 * Robolectric tests of the lottery wheel on SDK 35. openWheel saves a login, puts a 500-coin user
 * on the shared CommonAppConfig and scripts the canned server: an entry answer with eight prizes
 * and a chosen number of free draws, plus a fixed draw answer. It then opens LotteryActivity and
 * waits until the cost is shown. The tests tap the free-draw button and read the server's asked
 * log and the prize dialog. The user lives on a singleton, so signOut clears it after each test.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Lottery wheel from the wallet: a free draw spins the wheel to the server's prize and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LotteryActivityTest {

    @After
    public void signOut() {
        // Clearing the shared user keeps the 500-coin user from carrying into a later test.
        CommonAppConfig.getInstance().setUser(null);
    }

    /** Signs in with 500 coins and opens the wheel of eight prizes, with freeDraws left; a draw is answered with draw. */
    private LotteryActivity openWheel(CannedServer server, int freeDraws, String draw) {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        UserBean user = new UserBean();
        user.setCoin("500");
        CommonAppConfig.getInstance().setUser(user);
        StringBuilder prizes = new StringBuilder();
        // This builds prizes with ids 0 to 7 named P0 to P7, so a draw answering get_id 3 maps to
        // P3. For example, i=3 appends ,{"id":"3","name":"P3","price":"9"}; the comma is skipped
        // only for i=0.
        for (int i = 0; i < 8; i++) {
            prizes.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"P").append(i).append("\",\"price\":\"9\"}");
        }
        // The coin value 50 is what the coin button must show as "50coin" before openWheel
        // returns; num is the number of free draws.
        server.answer("Charge.LotteryEnter", "[{\"num\":" + freeDraws + ",\"coin\":50,\"new_chance\":0,\"lottery\":[" + prizes + "],\"msg\":[],"
                        + "\"bottom_info\":{\"next_charge\":100,\"day_charge\":30,\"last_time\":600,\"unit\":\"\"}}]")
                .answer("Charge.GetLottery", draw);
        LotteryActivity activity = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        // The coin button reads the cost once the answer is shown, and the free draws count from then.
        CannedServer.until(() -> ((TextView) activity.findViewById(R.id.lottery_coin_tv)).getText().toString().contains("50coin"));
        // Idling a second of main-looper time runs anything posted with a delay after the answer
        // is shown, before the test starts tapping.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void aFreeDrawStopsAtTheWonPrizeAndShowsIt() {
        CannedServer server = new CannedServer();
        // One free draw is left, and the draw answer names prize id 3, so the dialog must name P3.
        LotteryActivity activity = openWheel(server, 1, "[{\"coin\":\"500\",\"get_id\":\"3\",\"last_chance\":0}]");

        activity.findViewById(R.id.lottery_free_tv).performClick();
        CannedServer.until(() -> server.asked.toString().contains("Charge.GetLottery"));
        // The request sent for this free-draw tap is expected to carry type=1.
        assertTrue(server.asked.toString().contains("type=1"));
        // The wheel's spin runs on looper time. Each pass advances a second, for up to 30 seconds,
        // and stops as soon as the prize dialog's tag is found; if it never appears, assertNotNull
        // fails.
        for (int i = 0; i < 30 && activity.getSupportFragmentManager().findFragmentByTag("lotteryPrizeDialogFragment") == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        DialogFragment prize = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("lotteryPrizeDialogFragment");
        assertNotNull(prize);
        TextView won = prize.getDialog().findViewById(R.id.dialog_lottery_prize_tv);
        assertTrue(won.getText().toString(), won.getText().toString().contains("P3"));
    }

    @Test
    public void aDoubleTapOnFreeDrawSendsOneDraw() {
        CannedServer server = new CannedServer();
        // Two free draws are left, so a second tap has a draw it could spend; the assertion
        // demands that only one request goes out.
        LotteryActivity activity = openWheel(server, 2, "[{\"coin\":\"500\",\"get_id\":\"1\",\"last_chance\":1}]");

        activity.findViewById(R.id.lottery_free_tv).performClick();
        activity.findViewById(R.id.lottery_free_tv).performClick();
        CannedServer.until(() -> server.asked.toString().contains("Charge.GetLottery"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The -1 limit keeps trailing empty pieces, so n occurrences split into n+1 pieces; one
        // request gives 2 - 1 = 1. The "?" and "&" around the service name count only actual
        // service parameters.
        assertEquals(1, server.asked.toString().split("\\?service=Charge\\.GetLottery&", -1).length - 1);
    }
}
