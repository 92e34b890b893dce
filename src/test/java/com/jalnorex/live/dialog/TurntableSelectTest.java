/*
 * Opens the turntable picker over a bare FragmentActivity and waits for the canned saved wheel to
 * reach the adapter. It then checks the three wheels' types and names and grows the custom editor
 * from 2 rows to its limit of 20. Last, it loads the saved wheel for editing and saves it,
 * checking that the three names are sent twice. keepClient and restoreClient bracket each test so
 * the OkGo client in use before it is back afterwards.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.http.HttpClient;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveTurntableAdapter;
import com.jalnorex.live.bean.TurntableBean;
import com.jalnorex.main.CannedServer;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The anchor's turntable: the picker offers the anchor's saved wheel first, then the number
 * and rock-paper-scissors wheels; a wheel of 2 to 20 names is saved with short lists repeated so
 * the wheel has enough slots. The saved wheel's answer puts a new list in the adapter, so the
 * list is read once it has come.
 */
@RunWith(RobolectricTestRunner.class)
public class TurntableSelectTest {

    private OkHttpClient appClient;

    /**
     * HttpClient.getInstance() is called only for its effect, before OkGo's client is read.
     */
    @Before
    public void keepClient() {
        HttpClient.getInstance();
        appClient = OkGo.getInstance().getOkHttpClient();
    }

    @After
    public void restoreClient() {
        OkGo.getInstance().setOkHttpClient(appClient);
    }

    @Test
    public void savedWheelComesFirstAndShortListsAreRepeatedOnSave() {
        // The saved wheel has three names. The save answer echoes the doubled list.
        CannedServer server = new CannedServer()
                .answer("Live.getCustomTurntable", "[{\"title\":\"Lunch\",\"content\":\"Rice,Noodles,Soup\"}]")
                .answer("Live.addTurntable", "[{\"title\":\"Lunch\",\"content\":\"Rice,Noodles,Soup,Rice,Noodles,Soup\"}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveTurntableSeleteFragment picker = new LiveTurntableSeleteFragment();
        picker.show(activity.getSupportFragmentManager(), "turntable");
        // Idling lets the show transaction run, so requireDialog has a dialog to return.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = picker.requireDialog();
        RecyclerView presets = dialog.findViewById(R.id.recyclerview);
        LiveTurntableAdapter adapter = (LiveTurntableAdapter) presets.getAdapter();
        CannedServer.until(() -> adapter.getData().size() == 3);
        List<TurntableBean> wheels = adapter.getData();

        // Type 1 marks the saved wheel and type 3 the number wheel, which holds the six names "1"
        // to "6".
        assertEquals(1, wheels.get(0).getType());
        assertEquals(List.of("Rice", "Noodles", "Soup"), wheels.get(0).nameList);
        assertEquals(3, wheels.get(1).getType());
        assertEquals(List.of("1", "2", "3", "4", "5", "6"), wheels.get(1).nameList);
        TurntableBean rps = wheels.get(2);
        assertEquals(6, rps.getIconList().size());
        // Six icons, with the first three names equal to the last three: three names, each in the
        // list twice.
        assertEquals(rps.nameList.subList(0, 3), rps.nameList.subList(3, 6));

        dialog.findViewById(R.id.bt_add_custom).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl_add).getVisibility());
        RecyclerView names = dialog.findViewById(R.id.rv_add_custom);
        // The editor starts with 2 rows. 18 add taps reach 20, after which the add row is gone.
        assertEquals(2, names.getAdapter().getItemCount());
        View addRow = dialog.findViewById(R.id.iv_add_item);
        for (int i = 0; i < 18; i++) {
            addRow.performClick();
        }
        assertEquals(20, names.getAdapter().getItemCount());
        assertEquals(View.GONE, addRow.getVisibility());

        // Row 0 is the saved three-name wheel, so the save must repeat it to six entries,
        // Rice,Noodles,Soup twice with commas as %2C.
        presets.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_edit).performClick();
        dialog.findViewById(R.id.bt_save).performClick();
        CannedServer.until(() -> server.asked.toString().contains("Live.addTurntable"));
        assertTrue(server.asked.toString(),
                server.asked.toString().contains("content=Rice%2CNoodles%2CSoup%2CRice%2CNoodles%2CSoup"));
    }
}
