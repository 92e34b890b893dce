/*
 * Drives the anchor centre against canned GetLiveData and GetLiveDataDetail replies. It waits for
 * today's diamond count to render and taps the data row, then builds the daily stats screen from
 * the started intent and waits for its totals. The final check on recorded requests ties the
 * anchor_type extra passed between the two screens to the parameter sent to the server.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Anchor centre: today's diamonds show; the data row opens the daily stats of video live. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BroadcastCenterTest {

    @Test
    public void showsTodayAndOpensTheDailyStats() {
        // Saves a login for user 1001 before any screen is built.
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        CannedServer server = new CannedServer()
                .answer("Anchorcenter.GetLiveData", "[{\"today_votes\":\"320\",\"anchor_type\":\"Star\"}]")
                .answer("Anchorcenter.GetLiveDataDetail", "[{\"statistics\":{\"total_votes\":\"75\",\"attention_num\":\"4\"},"
                        + "\"list\":[{\"total_votes\":\"75\"}]}]");
        BroadcastCenterActivity center = Robolectric.buildActivity(BroadcastCenterActivity.class).setup().get();
        TextView today = center.findViewById(R.id.tv_daily_diamond);
        // The text is waited on before asserting, because it fills in only once the canned reply
        // is handled; contentEquals compares the CharSequence without converting it.
        CannedServer.until(() -> "320".contentEquals(today.getText()));
        assertEquals("320", today.getText().toString());
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_type).getVisibility());

        center.findViewById(R.id.ll_data).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        // The canned anchor_type is the string Star, yet the extra must be 0, video live. The
        // default of -1 makes a missing extra fail.
        assertEquals(0, next.getIntExtra("anchor_type", -1));
        LiveDataActivity data = Robolectric.buildActivity(LiveDataActivity.class, next).setup().get();
        TextView diamonds = data.findViewById(R.id.tv_diamond);
        CannedServer.until(() -> "75".contentEquals(diamonds.getText()));
        assertEquals("4", ((TextView) data.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals(View.VISIBLE, data.findViewById(R.id.ll_recycler).getVisibility());
        // asked holds the request text the server received, so this proves the 0 from the intent
        // reached the detail request.
        assertTrue(server.asked.toString().contains("anchor_type=0"));
    }
}
