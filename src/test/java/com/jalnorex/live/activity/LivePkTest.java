/*
 * Robolectric tests of the PK flow between anchors and of what a viewer sees of it. The anchor
 * tests sign in as 3006, start LiveAnchorActivity from a bare home activity and create room 46 on
 * stream s6. They then open the PK dialogs through onClick(2010) and tap views inside those
 * dialogs, found by fragment tag. PK events are injected by handing JSON strings to an
 * ImMessageHandler as message what 1, and timed steps are advanced with ShadowLooper. The After
 * method tears down any anchor room and puts back the OkGo client captured when the test object
 * was built.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.AnchorWishBean;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.main.CannedServer;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * An anchor's random PK: PK sheet, random match; the match starts the PK layout, the end message ends it.
 * A viewer of a room in PK sees its start, scores and end.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePkTest {
    /**
     * Captured per test instance before any test code runs, so that restoreNetwork can put it back
     * after each test.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    /**
     * Set only by openAnchorsRoom, so it stays null in tests that never open an anchor room;
     * restoreNetwork checks for that.
     */
    private ActivityController<LiveAnchorActivity> anchor;

    /** An anchor's room left open would keep the app in it for the next tests. */
    @After
    public void restoreNetwork() {
        if (anchor != null) {
            anchor.pause().stop().destroy();
        }
        OkGo.getInstance().setOkHttpClient(network);
    }

    private static void tap(LiveAnchorActivity room, String dialog, int id) {
        // DialogFragment commits are posted to the main looper, so the looper must be idled before
        // the tag lookup or the fragment is not found yet.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(dialog)).getDialog().findViewById(id).performClick();
    }

    private LiveAnchorActivity openAnchorsRoom() {
        CommonAppConfig.getInstance().saveLogin("3006", "tk", true);
        UserBean user = new UserBean();
        user.setId("3006");
        CommonAppConfig.getInstance().setUser(user);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        // Robolectric records the intent that forward started instead of launching it, so the
        // anchor activity is built from that recorded intent.
        anchor = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveAnchorActivity room = anchor.get();
        // The stream s6 and room id 46 given here come back in the random PK request as stream=s6
        // and goodnum=46.
        room.createRoom("{\"stream\":\"s6\",\"roomid\":\"46\",\"type\":\"0\"}", 0, 0, "t");
        return room;
    }

    @Test
    public void randomPkRunsFromTheMatchToTheEnd() {
        CannedServer server = new CannedServer();
        LiveAnchorActivity room = openAnchorsRoom();
        // One wish makes the wish bar visible. From then on its visibility tells whether the PK
        // layout is showing: GONE during the PK and VISIBLE after it.
        room.onAnchorWishesChanged(Collections.singletonList(new AnchorWishBean()));
        View wishBar = room.findViewById(R.id.btn_wish);
        assertEquals(View.VISIBLE, wishBar.getVisibility());

        room.onClick(2010); // the PK function (code 2010)
        tap(room, "LivePkPreDialogFragment", R.id.random_pk);
        tap(room, "LivePkRandomDialogFragment", R.id.send);
        View matching = room.findViewById(R.id.tv_random_pk);
        CannedServer.until(() -> matching.getVisibility() == View.VISIBLE);
        String asked = server.asked.toString();
        // The request text is read only after the matching indicator shows, and the random PK
        // request is expected to be in it by then.
        assertTrue(asked.contains("service=Livepk.getRandomPK") && asked.contains("goodnum=46") && asked.contains("stream=s6"));

        ImMessageHandler im = new ImMessageHandler(room, null, null);
        // A random match naming anchor 77 and a 120-second PK; idling the looper afterwards lets
        // the posted UI work run before the checks.
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"pk\",\"action\":\"random\",\"data\":{\"pkuid\":\"77\",\"stream\":\"s77\",\"pktime\":120}}"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, matching.getVisibility());
        assertEquals(View.GONE, wishBar.getVisibility()); // the PK layout
        ViewGroup pkBar = room.findViewById(R.id.pk_container);
        // Exactly one view sits in pk_container while the PK runs.
        assertEquals(1, pkBar.getChildCount());

        // The end message shows the result for the punishment time; then the PK bar goes.
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"pk\",\"action\":\"end\",\"data\":{\"is_win\":1,"
                + "\"normal_end\":true,\"total\":10,\"pktotal\":5,\"win_num\":2,\"pk_win_num\":1,\"punishment_timer\":5}}"));
        // With punishment_timer 5, the bar still holds its view 3 seconds after the end message
        // and holds none by 7 seconds. Removal therefore falls after the 3-second mark and by the
        // 7-second mark.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pkBar.getChildCount());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, pkBar.getChildCount());
        // With the PK bar gone, the wish bar is visible again.
        assertEquals(View.VISIBLE, wishBar.getVisibility());
    }

    @Test
    public void aViewerSeesThePkStartItsScoresAndItsEnd() {
        // The server is not kept because this test asserts nothing about requests.
        new CannedServer();
        // openAsViewer in LiveAudienceRoomTest supplies the viewer's room, and the controller is
        // kept so the room can be destroyed at the end.
        ActivityController<LiveAudienceActivity> opened = LiveAudienceRoomTest.openAsViewer();
        LiveAudienceActivity room = opened.get();
        ImMessageHandler im = new ImMessageHandler(room, null, null);
        // A viewer learns of a PK through the accept action, which adds the PK view to the content
        // view of the room view holder.
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"pk\",\"action\":\"accept\",\"data\":{\"pkuid\":\"77\",\"stream\":\"s77\",\"pktime\":120}}"));
        ShadowLooper.idleMainLooper();
        ViewGroup pkBar = room.roomViewHolder.getContentView(); // the room view's PK bar
        assertEquals(1, pkBar.getChildCount());

        // A sendGift message with action pk carries both scores: total 30 goes on the left and
        // pktotal 10 on the right.
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"sendGift\",\"action\":\"pk\",\"data\":{\"total\":30,\"pktotal\":10,\"ranking\":[],\"PKranking\":[]}}"));
        assertEquals("30", ((TextView) pkBar.findViewById(R.id.left)).getText().toString().trim());
        assertEquals("10", ((TextView) pkBar.findViewById(R.id.right)).getText().toString().trim());
        assertTrue(pkBar.findViewById(R.id.left_view).getLayoutParams().width > pkBar.findViewById(R.id.right_view).getLayoutParams().width); // the bar splits 30 to 10
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"pk\",\"action\":\"end\",\"data\":{\"is_win\":1,"
                + "\"normal_end\":true,\"total\":30,\"pktotal\":10,\"win_num\":2,\"pk_win_num\":1,\"punishment_timer\":5}}"));
        // Seven seconds covers the 5-second punishment timer, after which the PK view is removed.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(0, pkBar.getChildCount());
        room.exitLiveRoom();
        opened.pause().stop().destroy();
    }

    /** In the friend PK list an anchor already on a link mic has a worded button that cannot invite. */
    @Test
    public void aFriendOnALinkMicSaysSoOnHisButton() {
        // The canned friend list holds one anchor, Ann, whose linkMic flag is true.
        new CannedServer().answer("Livepk.getLiveList", "[{\"uid\":\"71\",\"user_nicename\":\"Ann\",\"stream\":\"s71\",\"linkMic\":true}]");
        LiveAnchorActivity room = openAnchorsRoom();
        room.onClick(2010);
        tap(room, "LivePkPreDialogFragment", R.id.friend_pk);
        ShadowLooper.idleMainLooper();
        View friends = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LivePkFriendDialogFragment")).getDialog().getWindow().getDecorView();
        // The dialog's decor view is measured and laid out on every poll, and btn_invite is looked
        // up after each pass, so the wait lasts until a laid-out row contains the button.
        CannedServer.until(() -> {
            friends.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1239, View.MeasureSpec.EXACTLY));
            friends.layout(0, 0, 1080, 1239);
            return friends.findViewById(R.id.btn_invite) != null;
        });

        TextView button = friends.findViewById(R.id.btn_invite);
        // A positive width shows the button really takes space in the 1080 by 1239 layout, not
        // just that it exists.
        assertTrue(button.isShown() && button.getWidth() > 0);
        assertEquals(room.getString(R.string.live_link_mic), button.getText().toString());
        // With linkMic true, the button shows the link mic label and stays disabled.
        assertFalse(button.isEnabled());
    }
}
