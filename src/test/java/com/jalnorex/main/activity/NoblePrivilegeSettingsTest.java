/*
 * Covers the hidden-from-ranks switch on the noble privilege screen. One test starts with a user
 * whose noble flag is on, then checks that unticking sends User.SetListInvisible with status 0 and
 * clears the row's bean. The other taps the switch through real touch events at phone size and
 * recreates the activity while the save is pending; the loading dialog must then be closed. Both
 * tests go through the shared CommonAppConfig user, which is cleared after each test.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Noble privilege: a noble hidden from the rank lists shows again after switching the privilege off. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoblePrivilegeSettingsTest {

    @After
    public void signOut() {
        // The user set in a test would live on in the CommonAppConfig instance, so it is reset to
        // null to keep it out of later tests.
        CommonAppConfig.getInstance().setUser(null);
    }

    @Test
    public void switchingOffTheHiddenFromRanksPrivilegeTellsTheServer() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        UserBean user = new UserBean();
        user.setNoble(new UserBean.Noble());
        // list_invisible true is what makes the first row's checkbox start ticked.
        user.getNoble().list_invisible = true;
        CommonAppConfig.getInstance().setUser(user);
        CannedServer server = new CannedServer();
        NoblePrivilegeSettingsActivity activity = Robolectric.buildActivity(NoblePrivilegeSettingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.noble_privilege_setting_rv);
        // Layout creates the rows; the first row holds the hidden-from-ranks switch.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        CheckBox hidden = list.getChildAt(0).findViewById(R.id.item_noble_privilege_setting_check);
        assertTrue(hidden.isChecked());

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (0, 0), with no ACTION_DOWN before it, is sent straight to the
        // checkbox, and the row's state must still turn off.
        hidden.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        CannedServer.until(() -> !activity.getBeans().get(0).isCheck());
        assertTrue(server.asked.toString().contains("service=User.SetListInvisible"));
        // status=0 is the switched-off value the request must carry.
        assertTrue(server.asked.toString().contains("status=0"));
        assertFalse(activity.getBeans().get(0).isCheck());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void turningThePhoneWhileTheSwitchIsSavingLeavesNoLoadingDialogBehind() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        new CannedServer();
        ActivityController<NoblePrivilegeSettingsActivity> open = Robolectric.buildActivity(NoblePrivilegeSettingsActivity.class).setup();
        View screen = Finger.layOut(open.get().getWindow().getDecorView());
        View hidden = screen.findViewById(R.id.item_noble_privilege_setting_check);
        // A hidden or zero-sized switch would make the touch coordinates below meaningless, so the
        // test fails here first.
        assertTrue(hidden.isShown() && hidden.getWidth() > 0 && hidden.getHeight() > 0);
        int[] at = new int[2];
        hidden.getLocationInWindow(at);
        // Touches go to the centre of the checkbox: its window position plus half its width, and
        // likewise for height.
        float x = at[0] + hidden.getWidth() / 2f;
        float y = at[1] + hidden.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sent from the root view, the down and the up 80 ms later pass through normal touch
        // routing, as a real tap would.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        // The dialog is captured before recreating, so the check after recreate is on the very
        // dialog the first instance showed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        open.recreate();
        assertFalse(loading.isShowing());
    }
}
