/*
 * Opens ContactsActivity through its static start helper with argument 2, from a bare host
 * activity. It then waits for the followed user from a canned User.getFollowsList reply to be
 * shown. The recorded request must name the logged-in user 1001 as touid.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Contacts: opened on the follows tab as the Me tab does, it lists the users followed. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly.
     * Returns null if none does.
     */
    private static TextView named(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = named(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void followsTabListsTheUsersFollowed() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer().answer("User.getFollowsList",
                "[{\"id\":\"3003\",\"touid\":\"3003\",\"user_nicename\":\"Fay\"}]");
        // A plain created Activity is enough to host start, and its launch intent is then captured
        // from the host.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        ContactsActivity.start(host, 2);
        Intent open = Shadows.shadowOf(host).getNextStartedActivity();
        View root = Robolectric.buildActivity(ContactsActivity.class, open).setup().get().getWindow().getDecorView();

        CannedServer.until(() -> named(root, "Fay") != null);
        assertTrue(named(root, "Fay") != null);
        // (?s) lets .* cross line breaks in the recorded text, and the pattern requires touid=1001
        // to come after the service name.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=User.getFollowsList.*touid=1001.*"));
    }
}
