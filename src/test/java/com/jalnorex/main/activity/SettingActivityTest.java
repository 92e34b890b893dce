/*
 * Checks two settings rows against a CannedServer. Confirming the exit row empties the stored uid
 * and token, starts the login screen and finishes settings. The version row, given a server
 * version of 99.0, opens an update dialog fragment whose cancel button closes it. Each test waits
 * for the settings adapter, lays the list out so rows exist, then taps a row.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.AppUpdateHelper;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings (Me tab): the exit row, confirmed, clears the login and opens the login screen; the version row offers a newer version. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingActivityTest {

    @Test
    public void confirmedLogoutClearsTheLoginAndOpensLogin() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // The reply lists one server row, yet the adapter below holds two items; the tap on index
        // 1 opens the exit confirmation.
        new CannedServer().answer("User.getPerSetting", "[{\"id\":8,\"name\":\"Blacklist\"}]");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // The list gets a fixed 1080x1920 layout so that getChildAt(1) is a real row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        // The exit row shows the confirmation as the latest dialog; its confirm button performs
        // the logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.jalnorex.common.R.id.btn_confirm).performClick();

        // The concatenation is empty only if both uid and token read back empty.
        assertEquals("", PreferenceUtils.getInstance().getString("uid") + PreferenceUtils.getInstance().getString("token"));
        assertEquals(LoginPreActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The version row, when the server has a newer optional version, offers the update; Cancel closes the offer. */
    @Test
    public void newerOptionalVersionIsOfferedAndCancelCloses() {
        AppUpdateHelper.clearDialog();
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // The settings row and the config both report version 99.0, so the server's version is
        // newer than the app's, and android_isup is "0".
        new CannedServer().answer("User.getPerSetting", "[{\"id\":7,\"name\":\"Version\",\"androidVersion\":\"99.0\"}]")
                .answer("Home.getConfig", "[{\"android_version\":\"99.0\",\"android_isup\":\"0\",\"android_des\":\"Small update\"}]");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null);
        Finger.layOut(activity.getWindow().getDecorView());
        // Row 0 is the single server row, Version.
        Finger.tap(list.getChildAt(0));
        // Waits for the dialog fragment tagged UpdateDialogFragment to be added once the
        // Home.getConfig reply is in.
        CannedServer.until(() -> activity.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
        // Running the main looper lets the fragment create and show its dialog before getDialog is
        // called.
        ShadowLooper.idleMainLooper();
        Dialog offer = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment")).getDialog();
        View update = Finger.layOut(offer.getWindow().getDecorView());
        assertTrue(update.findViewById(R.id.dialog_update_determine).isShown());
        Finger.tap(update.findViewById(R.id.dialog_update_cancel));
        // The looper is run again so the dismissal is processed before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(offer.isShowing());
    }
}
