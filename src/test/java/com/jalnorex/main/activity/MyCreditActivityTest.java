/*
 * Drives the pay button of the credit screen with a Google Play package handed in as a sticky
 * event and a canned order answer. Once the toast ends the attempt, the test requires four things:
 * an order was fetched, no payment notice was sent, the loading dialog is closed, and the order id
 * stays stored under purchaseOrder.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.PayItemBean;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.event.RechargeOption;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Wallet: an order that Google Play does not pay for credits nothing; its id stays kept for the replay. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyCreditActivityTest {

    @Test
    public void anOrderPlayDoesNotPayForIsNotReportedAsPaid() {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        // The canned getOrder answer carries order id A77, the value later expected in
        // preferences.
        CannedServer server = new CannedServer().answer("Charge.getOrder", "[{\"orderid\":\"A77\"}]");
        PayItemCoin coin = new PayItemCoin();
        coin.setProductId("coins_600");
        coin.setCoin("600");
        PayItemBean googlePlay = new PayItemBean();
        googlePlay.setCoins(Collections.singletonList(coin));
        RechargeOption option = new RechargeOption();
        option.setItem(googlePlay);
        option.setCoins(0);
        // Posted sticky, as the coin page does when a package is chosen.
        EventBus.getDefault().postSticky(option);
        // The event is posted before the activity is built, so the screen can find it when it
        // starts.
        MyCreditActivity activity = Robolectric.buildActivity(MyCreditActivity.class).setup().get();

        activity.findViewById(R.id.pay_now).performClick();
        // The toast marks the end of the attempt; the request log and the dialog are checked only
        // after it.
        CannedServer.until(() -> ShadowToast.getLatestToast() != null);
        assertTrue(server.asked.toString().contains("service=Charge.getOrder"));
        assertFalse(server.asked.toString().contains("Charge.notifyOrder"));
        assertFalse(activity.loadingDialog.isShowing());
        // The id from getOrder must still be stored after the unpaid attempt.
        assertEquals("A77", PreferenceUtils.getInstance().getString("purchaseOrder"));
    }
}
