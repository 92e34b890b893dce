/*
 * Opens the user home screen against a CannedServer after storing uid 1001. For a toUid extra it
 * asks for that user's profile and shows the nickname; with no extra the activity finishes during
 * setup. When the toUid equals the stored uid, the share button opens a dialog fragment tagged
 * LiveShareDialogFragment.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;

/** User home: opened for a user, it loads and shows that user's profile; with no user it closes; the owner's share icon opens the share sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserHomeActivityTest {

    @Test
    public void showsTheProfileOfTheUserAndClosesWithoutOne() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // Profile reply for user 2002, Ann, with guard_info and background filled in.
        CannedServer server = new CannedServer().answer("User.getUserHome",
                "[{\"id\":\"2002\",\"user_nicename\":\"Ann\",\"guard_info\":{\"nums\":\"0\",\"topGuardInfo\":{\"avatar\":\"g.png\"}},\"background\":[\"b.png\"]}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("toUid", "2002");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        TextView name = home.findViewById(R.id.name);
        // The name only changes once the reply has been applied.
        CannedServer.until(() -> "Ann".contentEquals(name.getText()));
        assertEquals("Ann", name.getText().toString());
        // touid=2002 shows the toUid extra reached the request.
        assertTrue(server.asked.toString().contains("touid=2002"));
        assertFalse(home.isFinishing());

        // Built with no intent extras, so there is no toUid; the activity is already finishing
        // when setup returns.
        assertTrue(Robolectric.buildActivity(UserHomeActivity.class).setup().get().isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shareIconOnTheOwnersPageOpensTheShareSheet() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // The profile id 1001 equals the stored uid, so this is the owner's own page.
        new CannedServer().answer("User.getUserHome",
                "[{\"id\":\"1001\",\"user_nicename\":\"Ann\",\"guard_info\":{\"nums\":\"0\",\"topGuardInfo\":{\"avatar\":\"g.png\"}},\"background\":[\"b.png\"]}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("toUid", "1001");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
        TextView name = home.findViewById(R.id.name);
        CannedServer.until(() -> "Ann".contentEquals(name.getText()));

        Finger.layOut(home.getWindow().getDecorView());
        Finger.tap(home.findViewById(R.id.btn_share));
        // Running the main looper commits the fragment transaction, so findFragmentByTag can see
        // the dialog.
        ShadowLooper.idleMainLooper();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("LiveShareDialogFragment"));
    }
}
