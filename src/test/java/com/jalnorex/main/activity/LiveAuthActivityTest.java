package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Talent verification (J43): a refused application comes back filled in and is sent again as it stands. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveAuthActivityTest {

    @Test
    public void aRefusedApplicationIsResubmitted() {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        CannedServer server = new CannedServer().answer("User.GetRealNameInfo", "[{\"state\":2,\"real_name\":\"Ann Lee\","
                + "\"id_number\":\"X123\",\"id_card_back\":\"b.png\",\"id_card_front\":\"f.png\",\"introduce_video\":\"v.mp4\"}]");
        LiveAuthActivity activity = Robolectric.buildActivity(LiveAuthActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.edit_name);
        CannedServer.until(() -> "Ann Lee".contentEquals(name.getText()));
        TextView save = activity.findViewById(R.id.btn_save);
        assertTrue(save.isEnabled());

        save.performClick();
        CannedServer.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        String sent = server.asked.substring(server.asked.indexOf("service=User.RealNameAuth"));
        assertTrue(sent, sent.contains("real_name=Ann") && sent.contains("id_card_front=f.png") && sent.contains("introduce_video=v.mp4"));
        assertEquals(-1, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }
}
