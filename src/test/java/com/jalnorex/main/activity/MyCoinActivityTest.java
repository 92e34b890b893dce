/*
 * Checks that the coin page, opened with a stored uid and token, fills its list from the canned
 * Charge.getPayRules answer. The item count is read only once the list has an adapter, and it must
 * match what this answer's channel entries produce.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Wallet (rechargeCoin): the coin page lists the server's pay channels under the balance header. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyCoinActivityTest {

    @Test
    public void coinPageListsThePayChannels() {
        PreferenceUtils.getInstance().putString("uid", "1001");
        PreferenceUtils.getInstance().putString("token", "t0k3n");
        // The canned answer has two channel entries: android, with a single product, and mol, with
        // a single entry.
        new CannedServer().answer("Charge.getPayRules", "[{\"android\":{\"name\":\"Google Play\","
                + "\"product_list\":{\"a\":{\"coin\":\"600\",\"money\":\"0.99\"}}},"
                + "\"mol\":{\"m\":{\"channelId\":3,\"name\":\"MOL\"}}}]");
        MyCoinActivity activity = Robolectric.buildActivity(MyCoinActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_coin);
        // The list may have no adapter right after setup, so the count is read only after one is
        // set.
        CannedServer.until(() -> list.getAdapter() != null);
        // Three is the item count this two-channel answer must give.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
