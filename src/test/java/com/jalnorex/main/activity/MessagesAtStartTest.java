package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The messages tab: a fresh start, once its IM is connected, fetches the official, team and secretary notices once each. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAtStartTest {

    @Test
    public void aFreshStartFetchesEachNoticeListOnce() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer().answerPath("/business/im/getToken", "{\"token\":\"rt\"}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // The three lists are asked at once, on the HTTP client's threads, so they may arrive in any order.
        CannedServer.until(() -> server.asked.toString().contains("/business/msg/official")
                && server.asked.toString().contains("/business/msg/team")
                && server.asked.toString().contains("/business/msg/secretary"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String asked = server.asked.toString();
        main.pause().stop().destroy();
        for (String list : new String[] {"official", "team", "secretary"}) {
            assertEquals(asked, 2, asked.split("/business/msg/" + list + "\\b", -1).length);
        }
    }
}
