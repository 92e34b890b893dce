/*
 * Shows GuardLiveDialogFragment for anchor 900 on a bare activity with two canned guards. It
 * checks that the guard-list request names that anchor and that the list holds the expected rows.
 * It also checks that the guard button reports to the listener set before show.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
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

import java.util.ArrayList;
import java.util.List;

/** An anchor's guards (user home): the list shows the top guard above the ranks, and "guard the host" leads to the purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GuardLiveDialogFragmentTest {

    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void listsTheGuardsAndGuardingLeadsToThePurchase() {
        CannedServer server = new CannedServer().answer("Guard.getGuardList",
                "[{\"uid\":\"5\",\"user_nicename\":\"ann\"},{\"uid\":\"6\",\"user_nicename\":\"bob\"}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Collects every value the dialog passes to its listener.
        List<Integer> results = new ArrayList<>();
        GuardLiveDialogFragment dialog = new GuardLiveDialogFragment();
        dialog.setLiveUid("900");
        dialog.setSource(0);
        // Set before show, so the click below has a listener to call.
        dialog.setListener(results::add);
        dialog.show(activity.getSupportFragmentManager(), "guard");
        // The dialog exists only after the show transaction has run.
        CannedServer.until(() -> dialog.getDialog() != null);
        RecyclerView list = dialog.getDialog().findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        // The adapter may be null at first, hence the null check before waiting for the rows.
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(server.asked.toString().contains("liveuid=900"));
        assertEquals(3, list.getAdapter().getItemCount()); // the top guard's header, then both ranks

        dialog.getDialog().findViewById(R.id.btn_guard).performClick();
        // Exactly one report, carrying 0.
        assertEquals("[0]", results.toString());
    }
}
