/*
 * Lists recent visitors from a canned User.getVisitor reply, then confirms the clear dialog. The
 * clear must send User.DelVisiteRecords, empty the list and hide the clear button. The saved uid,
 * token and userInfo are set before the screen is built.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Recent visitors: the visitors are listed, and a confirmed clear empties the list on the server and here. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveRecentlyVisitorsActivityTest {

    @Test
    public void listsVisitorsAndAConfirmedClearEmptiesTheList() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // A stored userInfo JSON for user 1001 is present before the screen starts.
        PreferenceUtils.getInstance().putString("userInfo", "{\"id\":\"1001\",\"data_point\":50}");
        CannedServer server = new CannedServer().answer("User.getVisitor",
                "[{\"id\":\"7\",\"user_nicename\":\"Ann\"},{\"id\":\"8\",\"user_nicename\":\"Bob\"}]");
        LiveRecentlyVisitorsActivity activity = Robolectric.buildActivity(LiveRecentlyVisitorsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        // Both visitors, Ann (7) and Bob (8), must be in the adapter before the clear button is
        // checked.
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View clear = activity.findViewById(R.id.tv_clear);
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        // Idling commits the dialog fragment, so it can be found by its tag below.
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("HistoryDeleteDialogFragment");
        // The dialog's decor view is laid out before its confirm button is tapped.
        Finger.tap(Finger.layOut(confirm.getDialog().getWindow().getDecorView()).findViewById(R.id.btn_confirm));
        // An empty adapter marks that the clear was handled; the checks after it cover the hidden
        // button and the request.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 0);

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(true, server.asked.toString().contains("User.DelVisiteRecords"));
    }
}
