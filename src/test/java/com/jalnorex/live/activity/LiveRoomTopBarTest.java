/*
 * Robolectric tests of the audience room's top bar, chat input, danmu lanes and gift banner as
 * seen by viewer 5009. enterRoom builds LiveAudienceActivity from the intent recorded by its start
 * helper and binds an ImMessageHandler to the room. receive hands that handler a JSON string as
 * message what 1, the way room events arrive. shown lays out the whole window at 1080 by 1920 and
 * returns its texts, which both sizes the views for the checks and gives a string to search. leave
 * exits the room, destroys the controller and restores the OkGo client, so each test must have set
 * opened and room.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.ScreenTexts;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Viewer 5009 in Mira's room 2009 (anchor 1009): the top bar shows what the room hands it and follows
 * the anchor; the input box and a chat line open the input and the sender's card; two danmu at once
 * both show; another viewer's gift banner lays out its sender and gift.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTopBarTest {
    /**
     * Read when the test object is built and put back in leave.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    private ActivityController<LiveAudienceActivity> opened;
    private LiveAudienceActivity room;
    private ImMessageHandler im;

    @After
    public void leave() {
        room.exitLiveRoom();
        opened.pause().stop().destroy();
        OkGo.getInstance().setOkHttpClient(network);
    }

    /** Enters Mira's room from the home list, as a signed-in viewer named vi. */
    private void enterRoom() {
        CommonAppConfig.getInstance().saveLogin("5009", "tk", true);
        UserBean viewer = new UserBean();
        viewer.setId("5009");
        viewer.setUserNiceName("vi");
        CommonAppConfig.getInstance().setUser(viewer);
        // The LiveBean is parsed from JSON so that it carries the anchor's nickname Mira, which
        // the top bar shows.
        LiveBean bean = JSON.parseObject("{\"uid\":\"1009\",\"roomid\":\"2009\",\"stream\":\"s2009\",\"user_nicename\":\"Mira\"}", LiveBean.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, 0, 0, "home", 0, 0);
        opened = Robolectric.buildActivity(LiveAudienceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        room = opened.get();
        im = new ImMessageHandler(room, null, null);
    }

    private void receive(String json) {
        im.handleMessage(Message.obtain(im, 1, json));
    }

    /** Every text the room shows, laid out on a 1080x1920 screen. */
    private String shown() {
        View screen = room.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give every view a real size, so visibility, widths and
        // positions can be checked.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return ScreenTexts.texts(screen);
    }

    private static int left(View view) {
        // getLocationInWindow fills index 0 with x and index 1 with y; only x is used to compare
        // left edges.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    @Test
    public void theTopBarShowsTheRoomAndTheViewerFollowsTheAnchorFromIt() {
        CannedServer server = new CannedServer().answer("User.setAttent", "[{\"isattent\":1}]");
        enterRoom();
        // A count of 37 is the viewer count the top bar shows, and the one user listed gives one
        // avatar in user_recyclerView.
        receive("{\"method\":\"userList\",\"data\":{\"count\":37,\"user_list\":[{\"id\":\"71\",\"contribution\":\"0\"}]}}");
        // topGuardInfo is itself a JSON string nested in the message, hence the doubled escapes;
        // its nickname Ama shows as Guard Ama.
        receive("{\"method\":\"guard\",\"data\":{\"topGuardInfo\":\"{\\\"uid\\\":\\\"88\\\",\\\"user_nicename\\\":\\\"Ama\\\"}\"}}");
        // The chat line's votes field, 1250, is what the bar shows as Votes 1250.
        receive("{\"method\":\"msg\",\"action\":\"chat\",\"data\":{\"uid\":\"78\",\"uname\":\"bob\",\"ct\":\"hi\",\"type\":0,\"votes\":\"1250\"}}");
        String shown = shown();
        // The checks look for neighbouring texts joined with |, so their order in the layout
        // matters.
        assertTrue(shown, shown.contains("Mira|ID 1009|") && shown.contains("|37|") && shown.contains("Votes 1250|Guard Ama|"));
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.user_recyclerView)).getChildCount());
        // 40 times the display density is 40dp in pixels, the smallest width the close button may
        // have.
        assertTrue(room.findViewById(R.id.btn_close).isShown() && room.findViewById(R.id.btn_close).getWidth() >= 40 * room.getResources().getDisplayMetrics().density);

        View follow = room.findViewById(R.id.btn_follow);
        assertTrue(follow.isShown() && follow.getWidth() > 0 && follow.getHeight() > 0);
        follow.performClick();
        // The canned isattent 1 answers the follow request, after which the follow button is gone.
        CannedServer.until(() -> follow.getVisibility() == View.GONE);
        assertTrue(server.asked.toString(), server.asked.toString().contains("service=User.setAttent") && server.asked.toString().contains("touid=1009"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aViewerWhoFollowsTheAnchorSeesNoFollowOnEntering() {
        // isattention 1 in the pop reply for 1009 means the viewer already follows the anchor, so
        // the follow button hides without a tap.
        CannedServer server = new CannedServer().answer("Live.getPop", "[{\"id\":\"1009\",\"isattention\":1}]");
        opened = LiveAudienceRoomTest.openAsViewer();
        room = opened.get();
        View follow = room.findViewById(R.id.btn_follow);
        CannedServer.until(() -> follow.getVisibility() == View.GONE);
        // Laid out so that isShown and the visibility checks reflect a measured hierarchy.
        Finger.layOut(room.getWindow().getDecorView());
        assertFalse(follow.isShown());
        assertTrue(room.findViewById(R.id.btn_close).isShown());
        assertTrue(server.asked.toString(), server.asked.toString().contains("service=Live.getPop") && server.asked.toString().contains("touid=1009"));
    }

    @Test
    public void theInputBoxOpensTheInputAndAChatLineOpensItsSendersCard() {
        new CannedServer();
        enterRoom();
        receive("{\"method\":\"msg\",\"action\":\"chat\",\"data\":{\"uid\":\"78\",\"uname\":\"bob\",\"ct\":\"hello room\",\"type\":0}}");
        // Called only for its layout pass; the returned texts are not used.
        shown();
        View input = room.findViewById(R.id.tv_input_box);
        assertTrue(input.isShown() && input.getWidth() > 0 && input.getHeight() > 0);
        input.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("LiveInputDialogFragment"));

        RecyclerView chat = (RecyclerView) ((ViewGroup) input.getParent()).getChildAt(0); // laid over the room with the input box
        // The last child is the newest chat line, the one just received.
        View line = chat.getChildAt(chat.getChildCount() - 1);
        assertTrue(ScreenTexts.texts(line).contains("hello room") && line.isShown() && line.getHeight() > 0);
        line.performClick();
        ShadowLooper.idleMainLooper();
        // The card opened from the line belongs to the sender, uid 78.
        assertEquals("78", room.getSupportFragmentManager().findFragmentByTag("LiveUserDialogFragment").getArguments().getString("toUid"));
    }

    @Test
    public void twoDanmuAtOnceBothShowInsideTheirContainer() {
        new CannedServer();
        enterRoom();
        receive("{\"method\":\"msg\",\"action\":\"barrage\",\"data\":{\"uid\":\"77\",\"content\":\"GO MIRA GO\"}}");
        receive("{\"method\":\"msg\",\"action\":\"barrage\",\"data\":{\"uid\":\"76\",\"content\":\"encore\"}}");
        shown();

        ViewGroup lanes = room.findViewById(R.id.notice_container);
        // Each danmu adds one child to notice_container.
        assertEquals(2, lanes.getChildCount());
        View first = lanes.getChildAt(0);
        View second = lanes.getChildAt(1);
        // The second lane starts at or below the first lane's bottom and ends inside the
        // container, so the two do not overlap.
        assertTrue(second.getTop() >= first.getBottom() && second.getBottom() <= lanes.getHeight());
    }

    @Test
    public void anotherViewersGiftAfterOursShowsItsSenderAndGiftSideBySide() {
        new CannedServer();
        enterRoom();
        LiveReceiveGiftBean ours = new LiveReceiveGiftBean();
        ours.setUid("5009");
        ours.setUserNiceName("vi");
        ours.setGiftId("7");
        ours.setGiftCount(1);
        room.onReceiveGift(ours);
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS); // our banner plays out
        receive("{\"method\":\"sendGift\",\"action\":\"gift\",\"data\":{\"uid\":\"80\",\"userNiceName\":\"Kofi\",\"giftid\":\"9\",\"giftname\":\"Tulip\",\"giftcount\":3}}");
        // One more second lets the other viewer's banner start after ours has finished.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shown();

        View banner = room.findViewById(R.id.gift_group_2);
        TextView name = banner.findViewById(R.id.name);
        assertEquals("Kofi", name.getText().toString());
        // The views in banner order are avatar, name, gift icon, multiply sign and count.
        View[] row = {banner.findViewById(R.id.avatar), name, banner.findViewById(R.id.gift_icon), banner.findViewById(R.id.mul_sign), banner.findViewById(R.id.gift_count)};
        for (int i = 1; i < row.length; i++) {
            // Each view's left edge is at or past the previous view's right edge, so they sit side
            // by side without overlapping.
            assertTrue(row[i].isShown() && left(row[i]) >= left(row[i - 1]) + row[i - 1].getWidth());
        }
        // The content line sits below the name.
        assertTrue(banner.findViewById(R.id.content).getTop() >= name.getBottom());
    }
}
