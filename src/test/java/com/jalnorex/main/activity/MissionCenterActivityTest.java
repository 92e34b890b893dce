/*
 * Robolectric tests of MissionCenterActivity on SDK 35. The first writes a uid and token straight
 * into PreferenceUtils. It checks that a task list with two daily missions and an empty "new"
 * array fills rv_day and hides ll_new_holder. The second saves a login, waits for seven day cells
 * and taps the third. It checks the getBonus request, the reward dialog's day text and the cell's
 * signed label, and that the dialog's Get button removes the dialog.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Mission centre: the daily missions are listed; a section the server sends empty is hidden; daily sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MissionCenterActivityTest {

    @Test
    public void listsDailyMissionsAndHidesTheEmptyNewcomerSection() {
        // Here the login is written directly to PreferenceUtils, rather than through
        // CommonAppConfig.saveLogin as in the other test.
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        new CannedServer().answer("Task.taskList", "[{\"daily\":[{\"id\":\"1\",\"name\":\"Watch\"},{\"id\":\"2\",\"name\":\"Share\"}],\"new\":[]}]");
        MissionCenterActivity activity = Robolectric.buildActivity(MissionCenterActivity.class).setup().get();
        RecyclerView daily = activity.findViewById(R.id.rv_day);
        // The wait ends as soon as the adapter holds both daily missions; the assertions that
        // follow read the same state.
        CannedServer.until(() -> daily.getAdapter().getItemCount() == 2);
        assertEquals(2, daily.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, daily.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_new_holder).getVisibility());
    }

    /** Daily sign-in: tapping a day signs in; today's cell turns signed, the reward dialog names the day and its Get closes it. */
    @Test
    public void tappingADaySignsInAndShowsTodaysReward() {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        CannedServer server = new CannedServer().answer("User.Bonus", "[{\"user_bonus\":{\"bonus_day\":2}}]");
        MissionCenterActivity activity = Robolectric.buildActivity(MissionCenterActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.recycler_day);
        // The adapter may still be unset when the first checks run, so it is tested for null
        // before its count is read.
        CannedServer.until(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        // The unspecified measure and the layout make RecyclerView create its cells as children,
        // so getChildAt(2) finds the third day.
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        days.getChildAt(2).performClick();

        CannedServer.until(() -> activity.getSupportFragmentManager().findFragmentByTag("dailyBonusDialogFragment") != null);
        assertTrue(server.asked.toString().contains("service=User.getBonus"));
        DialogFragment reward = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dailyBonusDialogFragment");
        // The cell tapped has index 2, and the dialog must read "Day 3".
        assertEquals("Day 3", ((TextView) reward.getDialog().findViewById(R.id.dialog_daily_tv)).getText().toString());
        // The list is laid out again so the tapped cell is rebound before its sign-state label is
        // read.
        days.layout(0, 0, 1080, 1920);
        assertEquals(activity.getString(R.string.signed), ((TextView) days.getChildAt(2).findViewById(R.id.tv_sign_state)).getText().toString());
        Finger.tap(Finger.layOut(reward.getDialog().getWindow().getDecorView()).findViewById(R.id.dialog_daily_bonus_get));
        // Idling the main looper runs the pending dismissal, so the fragment is gone before the
        // lookup.
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dailyBonusDialogFragment"));
    }
}
