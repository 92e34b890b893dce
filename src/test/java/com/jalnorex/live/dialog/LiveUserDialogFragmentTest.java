/*
 * Shows LiveUserDialogFragment for user 21 in room 900 over a canned Live.getPop answer. It then
 * walks the settings menu to a five-minute mute and checks the Live.setShutUp request that
 * results. pick clicks a menu entry by its visible text in the most recent dialog, so each call
 * acts on whichever menu opened last. The OkGo client saved at construction is restored after the
 * test.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.live.R;
import com.jalnorex.main.CannedServer;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A room admin mutes a user from the user card: settings, mute, five minutes sends the mute for that user. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveUserDialogFragmentTest {

    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    private static void pick(int stringId) {
        // Each menu is taken as the latest dialog, whose container holds its entries. The label is
        // loaded through that dialog's context so it matches the text actually shown.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.container);
        String label = items.getContext().getString(stringId);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // contentEquals compares against the CharSequence as shown, which need not be a
            // String.
            if (item instanceof TextView && label.contentEquals(((TextView) item).getText())) {
                item.performClick();
                return;
            }
        }
        // Failing here names the missing label instead of leaving a later step to fail without
        // one.
        throw new AssertionError("no item " + label);
    }

    @Test
    public void mutingAUserForFiveMinutesSendsTheMute() throws Exception {
        CannedServer server = new CannedServer().answer("Live.getPop",
                "[{\"id\":\"21\",\"user_nicename\":\"ann\",\"action\":40,\"is_shutup\":\"0\"}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveUserDialogFragment dialog = new LiveUserDialogFragment();
        Bundle args = new Bundle();
        args.putString("liveUid", "900");
        args.putString("toUid", "21");
        args.putString("roomId", "900");
        args.putString("stream", "s900");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "user");
        // The card fills from the Live.getPop answer, so the test waits until the name view shows
        // the canned nickname before clicking settings.
        CannedServer.until(() -> dialog.getDialog() != null
                && "ann".contentEquals(((TextView) dialog.getDialog().findViewById(R.id.name)).getText()));

        Dialog card = dialog.getDialog();
        card.findViewById(R.id.btn_setting).performClick();
        pick(R.string.live_mute);
        pick(R.string.live_mute_five);
        // Waits up to about five seconds for the mute request, then asserts either way.
        for (int i = 0; i < 50 && !server.asked.toString().contains("Live.setShutUp"); i++) {
            Thread.sleep(100);
        }
        String asked = server.asked.toString();
        assertTrue(asked.contains("service=Live.setShutUp"));
        assertTrue(asked.contains("touid=21"));
        assertTrue(asked.contains("stream=s900"));
        // touid and stream come from the arguments set above, and type=1 is what the five-minute
        // choice must send.
        assertTrue(asked.contains("type=1"));
    }
}
