/*
 * Drives the equipment centre against canned replies: two owned cars load into the list, the
 * bottom button shows the "use" text, and tapping it must send a change request for the first car.
 * The run depends on a saved uid and token and on the canned User.GetEquCenter answer.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Equipment centre: the owned cars are listed, the first is selected, and "use" puts it on. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EquipageCenterActivityTest {

    @Test
    public void listsTheCarsAndUsesTheSelectedOne() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // Car 31 has status "0" and car 32 has status "2"; the final check expects a request with
        // record_id=31 and use_status=1.
        CannedServer server = new CannedServer().answer("User.GetEquCenter",
                "[{\"list\":[{\"id\":\"31\",\"type\":2,\"name\":\"Car\",\"status\":\"0\"},{\"id\":\"32\",\"type\":2,\"status\":\"2\"}]}]");
        EquipageCenterActivity activity = Robolectric.buildActivity(EquipageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.item_page_equipage_rv).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TextView use = activity.findViewById(R.id.equipage_bottom_tv);
        // The button text is checked for the use label after the list has two rows.
        CannedServer.until(() -> activity.getString(R.string.equipage_use).contentEquals(use.getText()));
        assertEquals(activity.getString(R.string.equipage_use), use.getText().toString());

        use.performClick();
        CannedServer.until(() -> server.asked.toString().contains("User.changeEqu"));
        // Cutting from the change request's service name onward keeps the checks on that request's
        // own parameters, not on the earlier list request.
        String change = server.asked.substring(server.asked.indexOf("service=User.changeEqu"));
        assertTrue(change.contains("record_id=31") && change.contains("use_status=1"));
    }
}
