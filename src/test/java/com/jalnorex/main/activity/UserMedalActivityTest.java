/*
 * Checks the user's own medal wall: choosing a medal that is already worn for another slot moves
 * it there rather than wearing it twice. The canned Medal.getMedalList answer wears medal 5 with
 * fit_out 1, and the test expects it in the first slot view. Calling onMedalSelect with slot index
 * 1 must empty the first slot, fill the second, and send the new slot layout in a Medal.setMedal
 * request.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.BaseMedal;
import com.jalnorex.live.custom.MedalSelectView;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Medal wall (openFame): the own wall shows the worn medals in their slots; a medal is worn once. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserMedalActivityTest {

    @Test
    public void wearingAWornMedalInAnotherSlotMovesItAndSavesTheSlots() {
        // Saved as the login does: the app keeps the user id in memory, so a stored one alone could be stale.
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        CannedServer server = new CannedServer().answer("Medal.getMedalList", "[{\"nickname\":\"Ann\",\"count\":\"2\","
                + "\"wear\":[{\"fit_out\":1,\"id\":\"5\",\"img\":\"a.png\"}],"
                + "\"list\":[{\"id\":\"5\",\"img\":\"a.png\"},{\"id\":\"6\",\"img\":\"b.png\"}]}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMedalActivity.class).putExtra("toUid", "1001");
        UserMedalActivity activity = Robolectric.buildActivity(UserMedalActivity.class, intent).setup().get();
        // The slots are the children of medal_user_online_ll, in order.
        ViewGroup slots = activity.findViewById(R.id.medal_user_online_ll);
        MedalSelectView first = (MedalSelectView) slots.getChildAt(0);
        // The first slot has no data until the list answer is applied, so the test waits on it.
        CannedServer.until(() -> first.getData() != null);
        assertEquals("5", first.getData().getId());

        // A fresh bean with the same id stands for the worn medal, so the screen has to recognise
        // it by id.
        BaseMedal worn = new BaseMedal();
        worn.setId("5");
        worn.setImg("a.png");
        activity.onMedalSelect(worn, 1);

        assertNull(first.getData());
        assertEquals("5", ((MedalSelectView) slots.getChildAt(1)).getData().getId());
        CannedServer.until(() -> server.asked.toString().contains("Medal.setMedal"));
        // The expected value is the slot ids joined by percent-encoded pipes, with 0 for an empty
        // slot; after the move this reads 0|5|0.
        assertTrue(server.asked.toString(), server.asked.toString().contains("medal=0%7C5%7C0"));
    }
}
