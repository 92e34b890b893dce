/*
 * Opens LoginInvalidActivity with a saved login and a tip extra, then checks that the saved uid
 * and token are cleared, is_login_invalid is set, LoginPreActivity is started and the screen
 * finishes.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Forced logout: an invalid login clears the saved login, ends the IM session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginInvalidActivityTest {

    @Test
    public void invalidLoginSignsOutAndOpensLogin() {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginInvalidActivity.class).putExtra("tip", "expired");

        LoginInvalidActivity activity = Robolectric.buildActivity(LoginInvalidActivity.class, intent).setup().get();

        // The concatenation equals "" only when both the uid and the token are empty strings.
        assertEquals("", PreferenceUtils.getInstance().getString("uid") + PreferenceUtils.getInstance().getString("token"));
        assertTrue(PreferenceUtils.getInstance().getBoolean("is_login_invalid"));
        // The login start is read from the application's queue of started activities.
        assertEquals(LoginPreActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
