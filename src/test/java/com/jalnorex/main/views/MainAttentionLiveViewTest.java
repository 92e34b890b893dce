/*
 * Builds the voice-room view in a plain host with uid 2 blocked, refreshes it, and reads the rooms
 * saved in LiveListCache under liveRadioStation, the list a tap searches by uid. The check is that
 * this list holds the shown rooms without the blocked one and without an entry for the banner row.
 * unblock clears the blocked ids after the test.
 */
package com.jalnorex.main.views;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.CannedServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The voice-room tab: the rooms a tap looks up by uid are the rooms shown, without the banner row. */
@RunWith(RobolectricTestRunner.class)
public class MainAttentionLiveViewTest {

    @After
    public void unblock() {
        // Clears the blocked ids, so the block on uid 2 does not carry into other tests.
        CommonAppConfig.getInstance().setBlockedIds(null);
    }

    @Test
    public void aBlockedRoomLeavesOnlyRoomsInTheListATapSearches() {
        new CannedServer().answer("Home.GetVoiceRoomList", "[{\"slide\":[{\"slide_pic\":\"x\"}],"
                + "\"list\":[{\"uid\":\"1\"},{\"uid\":\"2\"},{\"uid\":\"3\"},{\"uid\":\"4\"},{\"uid\":\"5\"},{\"uid\":\"6\"}]}]");
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CommonAppConfig.getInstance().setBlockedIds("2");
        // Removes any list cached earlier, so the wait below only ends on this test's load.
        LiveListCache.getInstance().removeLiveList("liveRadioStation");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        MainAttentionLiveView rooms = new MainAttentionLiveView(host, parent, true);
        rooms.addToParent();
        // The view is attached to its parent before refreshPage asks for rooms.
        rooms.refreshPage();

        CannedServer.until(() -> LiveListCache.getInstance().getLiveList("liveRadioStation").size() > 0);
        List<String> uids = new ArrayList<>();
        for (LiveBean bean : LiveListCache.getInstance().getLiveList("liveRadioStation")) {
            uids.add(bean.getUid());
        }
        // Six rooms minus blocked uid 2 leaves five, and the slide adds no entry.
        assertEquals("[1, 3, 4, 5, 6]", uids.toString());
    }
}
