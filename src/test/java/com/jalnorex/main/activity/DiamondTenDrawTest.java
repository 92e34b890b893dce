/*
 * Opens the diamond wheel through RouteNavigator against a canned Draw.GetDiaDraw reply. It waits
 * for the cost label, lays the window out and taps the ten-draw button. The dialog this opens must
 * come before any Draw.GetDraw request, and confirming it must send Draw.GetDraw with the ten-draw
 * value from the reply.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The diamond wheel's ten draws: the button asks first, and only the confirmed ask draws with the server's ten-draw key. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DiamondTenDrawTest {

    @Test
    public void tenDrawsAskFirstThenDrawWithTheTenDrawKey() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // Builds eight prizes, ids 0 to 7 named P0 to P7, with a comma before every entry but the
        // first, to form a JSON array.
        StringBuilder prizes = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            prizes.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"P").append(i).append("\"}");
        }
        // diamond_1 is 10 and diamond_2 is 90. The label must read 90/10, and the draw must send
        // 90, the diamond_2 value.
        CannedServer server = new CannedServer().answer("Draw.GetDiaDraw",
                "[{\"lottery\":[" + prizes + "],\"reword_msg\":[],\"diamond_1\":\"10\",\"diamond_2\":\"90\"}]");
        RouteNavigator.openLotteryDiamond();
        // The navigator's start is recorded on the application, so the intent is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LotteryDiamondActivity.class.getName(), next.getComponent().getClassName());
        LotteryDiamondActivity wheel = Robolectric.buildActivity(LotteryDiamondActivity.class, next).setup().get();
        TextView count = wheel.findViewById(R.id.lottery_coin_tv);
        // Waits until the label holds 90/10, which shows the reply was applied.
        CannedServer.until(() -> count.getText().toString().contains("90/10"));
        View root = wheel.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View ten = wheel.findViewById(R.id.lottery_coin_btn);
        // After layout, the ten-draw button must be shown with a size before it is clicked.
        assertTrue(ten.isShown() && ten.getWidth() > 0 && ten.getHeight() > 0);
        ten.performClick();

        Dialog ask = ShadowDialog.getLatestDialog();
        // Tapping alone must not draw, so no Draw.GetDraw request may exist yet.
        assertTrue(!server.asked.toString().contains("Draw.GetDraw"));
        ask.findViewById(R.id.dialog_lottery_confirm).performClick();
        CannedServer.until(() -> server.asked.toString().contains("Draw.GetDraw"));
        // Only the text from the GetDraw request onward is searched, so diamond=90 must belong to
        // that request.
        assertTrue(server.asked.toString().substring(server.asked.indexOf("service=Draw.GetDraw")).contains("diamond=90"));
    }
}
