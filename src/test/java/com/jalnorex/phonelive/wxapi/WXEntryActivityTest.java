/*
 * Taps the login screen's WeChat button and checks that it starts WXEntryActivity for a result. It
 * then starts that activity from the captured intent. With no WeChat app on the host, it expects
 * an install prompt toast and no getWechatInfo request in the server's log.
 */
package com.jalnorex.phonelive.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.LoginPreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in: the login button opens the WeChat callback screen; without WeChat it asks for it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WXEntryActivityTest {

    @Test
    public void wechatLoginWithoutWechatAsksToInstallItAndSendsNothing() {
        CannedServer server = new CannedServer();
        LoginPreActivity login = Robolectric.buildActivity(LoginPreActivity.class).setup().get();

        login.findViewById(R.id.btn_login_wechat).performClick();
        // Only intents started with startActivityForResult show up here; a plain startActivity
        // would leave this null.
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(WXEntryActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // Building from the captured intent hands WXEntryActivity the same extras the login screen
        // sent.
        Robolectric.buildActivity(WXEntryActivity.class, forResult.intent).setup();
        assertEquals("please install WeChat first !!!", ShadowToast.getTextOfLatestToast());
        // The full request log is the failure message, so any stray call is visible when this
        // fails.
        assertFalse(server.asked.toString(), server.asked.toString().contains("getWechatInfo"));
    }
}
