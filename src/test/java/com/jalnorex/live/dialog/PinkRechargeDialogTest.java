/*
 * Shows PinkRechargeDialog with a single 30-coin plan and a listener. The renew button must be on
 * screen with a real size, and clicking it must hand the listener that same plan object.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.PinkRechargeBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The renew sheet of the pink VIP page: its renew button hands on the plan shown first. */
@RunWith(RobolectricTestRunner.class)
public class PinkRechargeDialogTest {

    @After
    public void signOut() {
        // Clears the user this test set, so the shared CommonAppConfig does not carry it into
        // other tests.
        CommonAppConfig.getInstance().setUser(null);
    }

    @Test
    public void renewButtonHandsOnTheFirstPlan() {
        CommonAppConfig.getInstance().setUser(new UserBean());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PinkRechargeBean plan = new PinkRechargeBean();
        plan.setCoin("30");
        // A one-slot array lets the lambda store the bean, since a captured local must be
        // effectively final.
        PinkRechargeBean[] chosen = {null};
        PinkRechargeDialog sheet = new PinkRechargeDialog();
        sheet.setRechargeList(Collections.singletonList(plan));
        sheet.setChargeListener(bean -> chosen[0] = bean);
        sheet.show(page.getSupportFragmentManager(), "PinkRechargeDialog");
        shadowOf(Looper.getMainLooper()).idle();

        View renew = sheet.requireDialog().findViewById(R.id.btn_charge);
        // isShown plus a nonzero width and height prove the button is laid out and visible, not
        // merely present in the view tree.
        assertTrue(renew.isShown() && renew.getWidth() > 0 && renew.getHeight() > 0);
        renew.performClick();
        assertSame(plan, chosen[0]);
    }
}
