/*
 * Gives silver coins to a friend from CoinSilverFriendActivity, opened with a balance of 1200. The
 * friend list comes from a canned User.getFriendsList reply with one friend. Each give taps that
 * row's give button, types an amount into the dialog and confirms. 5000 must only bring up a
 * notice and send nothing, while 500 must reach friendGive and switch the balance text to the
 * canned 700.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Silver coins to a friend: more than the balance is refused; a gift within it is sent and the new balance shows. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CoinSilverFriendTest {

    @Test
    public void givesOnlyWithinTheBalance() throws Exception {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        // friendGive is answered by path with the new balance 700, which is 1200 minus 500.
        CannedServer server = new CannedServer().answer("User.getFriendsList", "[{\"uid\":\"7\",\"user_nicename\":\"Ann\"}]")
                .answerPath("/liveapp/api/gameApp/friendGive", "\"700\"");
        // Opened from the silver page's header with the balance it holds.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoinSilverFriendActivity.class).putExtra("my_silver", 1200);
        CoinSilverFriendActivity activity = Robolectric.buildActivity(CoinSilverFriendActivity.class, open).setup().get();
        RecyclerView friends = activity.findViewById(R.id.refresh_friend).findViewById(R.id.recyclerView);
        // Waits until the adapter holds exactly the one canned friend, uid 7.
        CannedServer.until(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes unspecified specs, and the layout then creates the row so its give
        // button can be found.
        friends.measure(0, 0);
        friends.layout(0, 0, 1080, 1920);
        View give = friends.getChildAt(0).findViewById(R.id.ll_give);

        // 5000 exceeds the 1200 balance, so only the notice dialog should appear.
        give(give, "5000");
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the not-enough notice
        // Dismissed so the notice is not left open over the next amount dialog.
        ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(350); // the give button ignores a second tap within 300 ms
        give(give, "500");
        CannedServer.until(() -> "700".contentEquals(((TextView) activity.findViewById(R.id.coin)).getText()));
        String asked = server.asked.toString();
        // The friend's uid is checked with its leading ampersand, so only the whole parameter
        // matches.
        assertTrue(asked, asked.contains("friendGive") && asked.contains("silverCoin=500") && asked.contains("&uid=7"));
        // Proves the refused amount was never sent.
        assertFalse(asked.contains("silverCoin=5000"));
    }

    /**
     * Clicks the give button, fills the amount into the dialog that opens, and confirms. It relies
     * on the click having opened that dialog by the time it returns.
     */
    private static void give(View button, String amount) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText(amount);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }
}
