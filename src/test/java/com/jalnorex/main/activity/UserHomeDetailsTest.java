/*
 * Drives another user's home page against canned answers: signed in as 1001, it opens the page for
 * uid 2002 and waits for the canned User.GetUserHomeV2 answer to fill in the profile. It then taps
 * follow and waits until a User.setAttent request has been recorded.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Another user's home page: the profile shows, and following him is sent to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserHomeDetailsTest {

    @Test
    public void showsTheProfileAndFollowsTheUser() {
        // Uid and token are stored before the activity is built, so they are in place when the
        // page sends its first request.
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        CannedServer server = new CannedServer().answer("User.GetUserHomeV2",
                "[{\"id\":\"2002\",\"user_nicename\":\"Ann\",\"follows\":3,\"fans\":7,\"level\":4,\"isattention\":\"0\",\"isblack\":\"0\",\"isliving\":\"0\"}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserHomeDetailsActivity.class).putExtra("toUid", "2002");
        UserHomeDetailsActivity activity = Robolectric.buildActivity(UserHomeDetailsActivity.class, open).setup().get();
        TextView name = activity.findViewById(R.id.title_text);
        // The test waits for the title to show the canned nickname before any assertion reads the
        // views.
        CannedServer.until(() -> "Ann".contentEquals(name.getText()));
        assertEquals("Ann", name.getText().toString());
        // The fans value of 7 in the canned answer is what fans_num must show.
        assertEquals("7", ((TextView) activity.findViewById(R.id.fans_num)).getText().toString());

        // Following is checked only through the recorded request, not through any change in the
        // view.
        activity.findViewById(R.id.user_home_details_follow_view).performClick();
        CannedServer.until(() -> server.asked.toString().contains("service=User.setAttent"));
        assertTrue(server.asked.toString().contains("service=User.setAttent"));
    }
}
