/*
 * Opens the anchor screen for user 3001 through its forward helper and opens the notice sheet
 * through the activity's onClick. It then checks that an empty notice is refused and that a
 * written one is sent. The sheet is found under the tag LiveAnchorActivity; once the publish is
 * handled the fragment is gone, and the test uses that as its wait condition.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.main.CannedServer;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The anchor's notice: from the function panel the anchor writes a notice, which goes out
 * for his room; an empty one is refused, a published one closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorNoticeTest {

    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void noticeIsSentForTheAnchorsRoom() {
        CannedServer server = new CannedServer();
        UserBean user = new UserBean();
        user.setId("3001");
        // The user's id 3001 is what the notice request sends as liveuid.
        CommonAppConfig.getInstance().setUser(user);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        LiveAnchorActivity room = Robolectric.buildActivity(LiveAnchorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // Opens the notice sheet; idling the main looper commits the fragment transaction so the
        // lookup below finds it.
        room.onClick(2019);
        ShadowLooper.idleMainLooper();
        AnchorSendInformDialogFragment notice = (AnchorSendInformDialogFragment)
                room.getSupportFragmentManager().findFragmentByTag("LiveAnchorActivity");
        Dialog sheet = notice.requireDialog();
        // With the text field still empty, publishing only shows the empty-notice toast.
        sheet.findViewById(R.id.tv_issue).performClick();
        assertEquals(room.getString(R.string.live_send_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.et_content)).setText("On air at nine");
        sheet.findViewById(R.id.tv_issue).performClick();
        // The sheet's removal marks the publish answer as handled.
        CannedServer.until(() -> room.getSupportFragmentManager().findFragmentByTag("LiveAnchorActivity") == null);
        String asked = server.asked.toString();
        assertTrue(asked, asked.contains("service=Live.PushLiveNotice"));
        // Spaces in the title are sent encoded as %20.
        assertTrue(asked, asked.contains("liveuid=3001") && asked.contains("title=On%20air%20at%20nine"));
        assertEquals(room.getString(R.string.video_pub_success), ShadowToast.getTextOfLatestToast());
        assertNull(room.getSupportFragmentManager().findFragmentByTag("LiveAnchorActivity"));
    }
}
