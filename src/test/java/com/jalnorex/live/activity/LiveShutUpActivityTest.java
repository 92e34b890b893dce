/*
 * A Robolectric test of the muted-users screen. LiveShutUpActivity is opened with a liveUid extra
 * of 900 and shows its list in a LiveShutUpDialogFragment, filled from a canned Live.getShutUpList
 * answer of two users. The test waits for both rows, deletes the second through its confirm
 * dialog, and checks the log for the cancel call with that user's id; then one row must be left.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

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

/** Room management, muted users: the list shows who is muted, and lifting a mute asks the server and drops the row. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveShutUpActivityTest {

    /**
     * The client from before the test, put back in restoreNetwork.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void liftingAMuteSendsTheRequestAndRemovesTheUser() {
        CannedServer server = new CannedServer().answer("Live.getShutUpList",
                "[{\"uid\":\"21\",\"userNiceName\":\"ann\"},{\"uid\":\"22\",\"userNiceName\":\"bob\"}]");
        Intent intent = new Intent().putExtra("liveUid", "900");
        LiveShutUpActivity activity = Robolectric.buildActivity(LiveShutUpActivity.class, intent).setup().get();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LiveShutUpDialogFragment");
        // The list lives in the dialog fragment's dialog, under refreshView, not in the activity's
        // own layout.
        RecyclerView list = dialog.getDialog().findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The list request carries the liveUid extra as liveuid=900.
        assertTrue(server.asked.toString().contains("liveuid=900"));

        // measure(0, 0) passes UNSPECIFIED specs, and the 1080x1920 layout makes the RecyclerView
        // create its row views, so getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Child 1 is bob, uid 22, the second entry of the answer.
        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting first asks for confirmation; only the confirm button sends the request.
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Waits for the count to drop to one before reading the log.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.asked.toString().contains("service=Live.cancelShutUp"));
        assertTrue(server.asked.toString().contains("touid=22"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
