/*
 * Robolectric tests of entering and running live rooms. A viewer's room is built from the intent
 * LiveAudienceActivity.start records, and an anchor's from the one LiveAnchorActivity.forward
 * records; createRoom is then fed a create-room answer as JSON. Requests get canned answers and
 * are read back from the CannedServer's log. Publishing is watched through a ZegoExpressEngine
 * event handler, and IM messages go straight to an ImMessageHandler. openAnchor keeps the anchor's
 * controller in a field so @After can tear the room down before OkGo's client is restored.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.live.chat.MessageManager;
import com.jalnorex.main.CannedServer;

import io.rong.imlib.RongIMClient;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;

/**
 * The live rooms: a viewer opens a room from its LiveBean and joins its group until he leaves; an
 * anchor goes live and his camera goes out under the room's stream; his multi-video room shows its seats.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomsTest {
    /**
     * OkGo's client from when this test instance was built, put back after each test.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    private ActivityController<LiveAnchorActivity> anchor;

    /** The canned answers stay with these tests, and an anchor's room left open would keep the app in it. */
    @After
    public void restoreNetwork() {
        if (anchor != null) {
            anchor.pause().stop().destroy();
        }
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void audienceOpensTheRoomOfTheBeanAndJoinsItsGroup() {
        // The room's IM is the Rong chatroom (as after a Rong token) and the viewer is signed in to it.
        CommonAppConfig.isFirstRun = false;
        RongIMClient.getInstance().connect("viewer", null);
        LiveBean bean = new LiveBean();
        bean.setUid("1001");
        bean.setRoomid("2001");
        bean.setStream("s2001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 0 and "home" as the source; the started intent is caught rather than run.
        LiveAudienceActivity.start(home, bean, 0, 0, "home", 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();

        LiveAudienceActivity room = Robolectric.buildActivity(LiveAudienceActivity.class, open).setup().get();
        // Runs work the room posted while opening, so it is done before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(room.isFinishing());
        assertEquals("2001", room.getRoomId());
        assertEquals("1001", room.getAnchorUid());
        assertNotNull(room.roomViewHolder);
        // MessageManager is a shared instance, so its joined state is checked both while in the
        // room and after leaving.
        assertTrue(MessageManager.getInstance().isRoomJoined());

        // Leaving must both leave the group and finish the activity.
        room.exitLiveRoom();
        assertFalse(MessageManager.getInstance().isRoomJoined());
        assertTrue(room.isFinishing());
        // Set back so later tests see the static as true again.
        CommonAppConfig.isFirstRun = true;
    }

    @Test
    public void anchorGoesLiveAndPushesTheRoomsStream() {
        LiveAnchorActivity room = openAnchor();
        StringBuilder published = new StringBuilder();
        // The handler goes in before createRoom so the PUBLISHING update is not missed. Each
        // PUBLISHING update appends its stream id.
        ZegoExpressEngine.getEngine().setEventHandler(new IZegoEventHandler() {
            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                if (state == ZegoPublisherState.PUBLISHING) {
                    published.append(streamID);
                }
            }
        });

        room.createRoom("{\"stream\":\"s3001\",\"roomid\":\"4001\",\"type\":\"0\"}", 0, 0, "hello");
        ShadowLooper.idleMainLooper();

        assertEquals("4001", room.getRoomId());
        // Equality with s3001 means exactly one PUBLISHING update, for the stream from
        // createRoom's JSON. Two updates would give s3001s3001, and a different stream would give
        // another id.
        assertEquals("s3001", published.toString());
    }

    /** The anchor's six-seat video room shows its seats, the anchor in the host seat. */
    @Test
    public void anchorsMultiRoomShowsItsSeats() {
        LiveAnchorActivity room = openAnchor();
        room.createRoom("{\"stream\":\"s6\",\"roomid\":\"46\",\"type\":\"4\"}", 4, 6, "t");

        View host = room.findViewById(R.id.seat_0);
        // seat_0's index label reads Host, and seat_5's reads its number, 5.
        assertEquals("Host", ((TextView) host.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("5", ((TextView) room.findViewById(R.id.seat_5).findViewById(R.id.tv_index)).getText().toString());
        assertTrue(host.isShown());
    }

    /** Seat actions go to the multi-seat calls (with the seat) in a multi room, to the radio calls otherwise. */
    @Test
    public void guestSeatActionsFollowTheRoomType() {
        CannedServer server = new CannedServer();
        LiveAnchorActivity room = openAnchor();
        room.createRoom("{\"stream\":\"s1\",\"roomid\":\"41\",\"type\":\"4\"}", 4, 6, "t");
        // In a type 4 room the invite goes to multiVideo/inviteMic with the seat, as
        // seat=3&userId=77.
        room.inviteGuest("77", 3);
        // An empty user id sends nothing, which the seat=2 check below confirms.
        room.inviteGuest("", 2);
        // The same activity is then given a radio room, type 2 with 8 seats, as room 42. Its
        // invite goes to radioRoom/inviteMic with goodnum=42.
        room.createRoom("{\"stream\":\"s2\",\"roomid\":\"42\",\"type\":\"2\"}", 2, 8, "t");
        room.inviteGuest("78", 0);
        // Waits until both invites are in the log, so the seat=2 check is not made before a late
        // request could arrive.
        CannedServer.until(() -> server.asked.toString().contains("userId=77") && server.asked.toString().contains("userId=78"));

        String asked = server.asked.toString();
        assertTrue(asked.contains("multiVideo/inviteMic") && asked.contains("seat=3&userId=77"));
        assertTrue(asked.contains("radioRoom/inviteMic") && asked.contains("goodnum=42&") && asked.contains("userId=78"));
        assertFalse(asked.contains("seat=2"));
    }

    /** A second link-mic apply within 11 seconds of the last is refused. */
    @Test
    public void linkMicAppliesAreThrottled() {
        CannedServer server = new CannedServer();
        LiveAnchorActivity room = openAnchor();
        room.createRoom("{\"stream\":\"s5\",\"roomid\":\"45\",\"type\":\"0\"}", 0, 0, "t");
        room.streamPresenter.applyForLinkMic("77", null, "s5", 1);
        // Sent straight after the first, inside the 11 seconds, so it gets the waiting toast
        // instead of a request.
        room.streamPresenter.applyForLinkMic("78", null, "s5", 1);
        assertEquals(room.getString(R.string.link_mic_apply_waiting), ShadowToast.getTextOfLatestToast());
        CannedServer.until(() -> server.asked.toString().contains("touid=77"));

        // Once 77's request is logged, 78's must be absent.
        assertFalse(server.asked.toString().contains("touid=78"));
    }

    /** The anchor's hang-up (IM hangUpMic) takes a seated radio guest off his seat as his stop control does. */
    @Test
    public void aHungUpRadioGuestLeavesHisSeat() {
        CannedServer server = new CannedServer();
        // Opens a type 2 radio room as a viewer through LiveAudienceRoomTest's helper, which
        // returns the controller.
        ActivityController<LiveAudienceActivity> opened = LiveAudienceRoomTest.openAsViewer(2);
        // The handler is built on that room with two null arguments, and handleMessage is called
        // directly instead of through a looper.
        ImMessageHandler im = new ImMessageHandler(opened.get(), null, null);
        // A message with what 1 and micInfo JSON seats uid 5009 with anchorVoice set, which must
        // show the voice stop control.
        im.handleMessage(Message.obtain(null, 1, "{\"method\":\"radio\",\"action\":\"micInfo\",\"data\":{\"list\":[{\"uid\":\"5009\",\"anchorVoice\":true}]}}"));
        assertEquals(View.VISIBLE, opened.get().findViewById(R.id.live_room_voice_stop).getVisibility());
        // The hang-up names the same uid, 5009; its off-mic request is then awaited in the log.
        im.handleMessage(Message.obtain(null, 1, "{\"method\":\"radio\",\"action\":\"hangUpMic\",\"data\":{\"uid\":\"5009\"}}"));
        CannedServer.until(() -> server.asked.toString().contains("/radioRoom/offMic"));

        assertTrue(server.asked.toString().contains("/radioRoom/offMic"));
        opened.get().exitLiveRoom();
        // Torn down here, since the anchor field does not hold this viewer's controller.
        opened.pause().stop().destroy();
    }

    /**
     * Sets user 3001, builds the anchor's ready page from forward's started intent, and keeps its
     * controller in anchor.
     */
    private LiveAnchorActivity openAnchor() {
        UserBean user = new UserBean();
        user.setId("3001");
        CommonAppConfig.getInstance().setUser(user);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        anchor = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        return anchor.get();
    }
}
