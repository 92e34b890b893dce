package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings (Me tab): the exit row, confirmed, clears the login and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingActivityTest {

    @Test
    public void confirmedLogoutClearsTheLoginAndOpensLogin() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        new CannedServer().answer("User.getPerSetting", "[{\"id\":8,\"name\":\"Blacklist\"}]");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.jalnorex.common.R.id.btn_confirm).performClick();

        assertEquals("", PreferenceUtils.getInstance().getString("uid") + PreferenceUtils.getInstance().getString("token"));
        assertEquals(LoginPreActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
