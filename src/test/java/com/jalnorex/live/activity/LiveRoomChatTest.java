/*
 * Robolectric test that a viewer who opens a private chat in a live room gets the chat dialog for
 * that user. It signs in as 1001 and connects the IM client. It then starts LiveAudienceActivity
 * through its start helper with a LiveBean for anchor 3001 and calls showChatDialog directly. The
 * After method undoes the first-run flag and the user that the test sets on the shared
 * CommonAppConfig singleton.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.CannedServer;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Private chat in a live room: chatting with someone opens the chat sheet over the room, with that user. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveRoomChatTest {

    @After
    public void leave() {
        // CommonAppConfig holds these values as shared state, so they are put back for tests that
        // run later in the same process.
        CommonAppConfig.isFirstRun = true;
        CommonAppConfig.getInstance().setUser(null);
    }

    @Test
    public void chatWithAViewerOpensTheChatSheetInTheRoom() {
        CommonAppConfig.isFirstRun = false;
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        UserBean me = new UserBean();
        me.setId("1001");
        me.setAvatar("http://127.0.0.1/a.png");
        CommonAppConfig.getInstance().setUser(me);
        RongIMClient.getInstance().connect("viewer", null);
        CannedServer server = new CannedServer();
        LiveBean bean = new LiveBean();
        bean.setUid("3001");
        bean.setRoomid("4001");
        bean.setStream("s4001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, 0, 0, "home", 0, 0);
        // Robolectric records the start helper's intent instead of launching it, and the room
        // activity is built from that intent.
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<LiveAudienceActivity> screen = Robolectric.buildActivity(LiveAudienceActivity.class, open).setup();
        LiveAudienceActivity room = screen.get();

        room.showChatDialog("2002", "private");
        // Idled so the dialog fragment transaction commits before the fragment is looked up by
        // tag.
        ShadowLooper.idleMainLooper();
        AbsDialogFragment sheet = (AbsDialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveChatDialogFragment");
        assertTrue(sheet.isShowingDialog());
        // The uid argument carries the user passed to showChatDialog.
        assertEquals("2002", sheet.getArguments().getString("uid"));
        CannedServer.until(() -> server.asked.toString().contains("service=User.checkBlack") && server.asked.toString().contains("touid=2002"));
        String asked = server.asked.toString();
        // Searching from the first checkBlack occurrence requires touid=2002 to appear in or after
        // that request, not only in an earlier one.
        assertTrue(asked, asked.substring(asked.indexOf("service=User.checkBlack")).contains("touid=2002"));
        screen.pause().stop().destroy();
    }
}
