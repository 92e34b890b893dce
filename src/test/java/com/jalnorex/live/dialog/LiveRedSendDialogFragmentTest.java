/*
 * Checks that LiveRedSendDialogFragment posts Red.sendRed only when it has a room id. The same
 * send button must send nothing with an empty room id. With room 900 and the global bag chosen, it
 * must send one packet of type 2. Each step is judged by searching the request text the
 * CannedServer collected in asked, and the saved OkGo client is put back after the test.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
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
import org.robolectric.shadows.ShadowLooper;

/** Red packet: a send without a room goes nowhere; a global bag is sent to the room as one packet. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveRedSendDialogFragmentTest {

    /**
     * Taken when the test object is built, before the test makes its CannedServer, so
     * restoreNetwork can reinstate it.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    private LiveRedSendDialogFragment open(FragmentActivity activity, String roomId) {
        LiveRedSendDialogFragment dialog = new LiveRedSendDialogFragment();
        dialog.setRoomId(roomId);
        // The tag is red followed by the room id, so the two dialogs of the test get the tags red
        // and red900.
        dialog.show(activity.getSupportFragmentManager(), "red" + roomId);
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void sendingAGlobalBagAsksTheServerOnlyWithARoom() throws Exception {
        CommonAppConfig.getInstance().setUser(new UserBean());
        CannedServer server = new CannedServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        LiveRedSendDialogFragment noRoom = open(activity, "");
        noRoom.getDialog().findViewById(R.id.red_send).performClick();
        // Nothing is expected without a room, so there is nothing to wait for. A fixed 300 ms
        // pause gives any request that was sent time to reach asked.
        Thread.sleep(300);
        assertFalse(server.asked.toString().contains("Red.sendRed"));
        noRoom.dismiss();

        LiveRedSendDialogFragment dialog = open(activity, "900");
        dialog.getDialog().findViewById(R.id.global_bag).performClick();
        dialog.getDialog().findViewById(R.id.red_send).performClick();
        // Polls up to 50 times at 100 ms, about five seconds, and then asserts in any case, so a
        // missing request fails on the checks below.
        for (int i = 0; i < 50 && !server.asked.toString().contains("Red.sendRed"); i++) {
            Thread.sleep(100);
        }
        String asked = server.asked.toString();
        assertTrue(asked.contains("service=Red.sendRed"));
        assertTrue(asked.contains("goodnum=900"));
        // nums=1 is the single packet and type=2 the global bag chosen above.
        assertTrue(asked.contains("nums=1"));
        assertTrue(asked.contains("type=2"));
    }
}
