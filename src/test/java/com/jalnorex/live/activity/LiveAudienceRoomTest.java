/*
 * Robolectric tests of LiveAudienceActivity as viewer 5009 in anchor 1009's room 2009. The public
 * static openAsViewer builds a LiveBean, starts the activity through LiveAudienceActivity.start
 * and returns the controller after setup. Each test prepares a CannedServer, enters the room, and
 * drives it by clicks, direct calls or IM JSON fed to ImMessageHandler. It waits with
 * CannedServer.until for asynchronous results and checks the recorded requests or the texts
 * ScreenTexts collects from a laid-out view tree. After every test, leave exits the room, tears
 * down the activity, puts back the OkGo client and ends any IM session a test started.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.Md5Util;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.live.chat.MessageManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * A viewer in anchor 1009's room 2009: his paid danmu, a poke answered with a gift,
 * a red packet sent in the room that he grabs, a gift from the room's gift panel, public chat
 * and what others send to the room, a seat asked for in a radio room, the new-user gift pack he receives,
 * the anchor's wish list, the anchor's invitation to a seat, a lit heart in the chat, the More button where he sees it,
 * his request to join the mic by video, and a multi-video room's seats.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudienceRoomTest {
    /**
     * OkGo's client as it was when the test instance was created; leave restores it, so a client
     * set during a test does not carry into the next.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    /**
     * Every test here sets both opened and room, through enterRoom or directly, and leave
     * dereferences both.
     */
    private ActivityController<LiveAudienceActivity> opened;
    private LiveAudienceActivity room;

    @After
    public void leave() {
        // The room is exited before the controller runs pause, stop and destroy.
        room.exitLiveRoom();
        opened.pause().stop().destroy();
        OkGo.getInstance().setOkHttpClient(network);
        // Only the public-chat test sets isFirstRun to false and starts an IM session. In that
        // case the session is logged out and the flag restored, so later tests do not inherit a
        // connected IM.
        if (!CommonAppConfig.isFirstRun) {
            MessageManager.getInstance().logout();
            CommonAppConfig.isFirstRun = true;
        }
    }

    /** Viewer 5009 enters anchor 1009's room 2009 from the home list; the caller closes it. */
    public static ActivityController<LiveAudienceActivity> openAsViewer() {
        return openAsViewer(0);
    }

    /** The same for a room of the given type (2: a radio room). */
    public static ActivityController<LiveAudienceActivity> openAsViewer(int type) {
        CommonAppConfig.getInstance().saveLogin("5009", "tk", true);
        UserBean viewer = new UserBean();
        viewer.setId("5009");
        CommonAppConfig.getInstance().setUser(viewer);
        LiveBean bean = new LiveBean();
        bean.setUid("1009");
        bean.setRoomid("2009");
        bean.setStream("s2009");
        bean.setType(type);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, 0, 0, "home", 0, 0);
        // setup runs create, start and resume, so the returned controller holds a resumed room;
        // the caller must destroy it.
        return Robolectric.buildActivity(LiveAudienceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /**
     * Opens a type-0 room and returns a handler through which tests inject IM messages as if from
     * the server.
     */
    private ImMessageHandler enterRoom() {
        opened = openAsViewer();
        room = opened.get();
        return new ImMessageHandler(room, null, null);
    }

    /** Every text the room shows, laid out on a 1080x1920 screen. */
    private String shown() {
        View screen = room.getWindow().getDecorView();
        // Unlike the sheet layouts, the height here is EXACTLY 1920, so the whole screen is laid
        // out at full size before its texts are collected.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return ScreenTexts.texts(screen);
    }

    private Dialog dialog(String tag) {
        // Idling commits pending fragment transactions; an absent tag makes the cast and getDialog
        // throw rather than return null.
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void paidDanmuIsSentAndTheCoinsFollow() {
        // The barrage answer sets coin 90, and the test waits until the signed-in user's coin has
        // changed to that value.
        CannedServer server = new CannedServer().answer("Live.sendBarrage", "[{\"coin\":\"90\",\"level\":\"3\"}]");
        enterRoom();
        room.sendDanmuInput("", false); // as the user card's "@" opens it
        Dialog input = dialog("LiveInputDialogFragment");
        // The bullet-chat choice makes this a paid danmu, which is sent as type=1.
        input.findViewById(R.id.rb_bullet_chat).performClick();
        ((EditText) input.findViewById(R.id.input)).setText("hello all");
        input.findViewById(R.id.btn_send).performClick();
        CannedServer.until(() -> "90".equals(CommonAppConfig.getInstance().getUser().getCoin()));

        String asked = server.asked.toString();
        assertTrue(asked.contains("service=Live.sendBarrage") && asked.contains("goodnum=2009") && asked.contains("type=1"));
        // Only the first word is checked, so how the space in "hello all" is encoded in the
        // request does not matter.
        assertTrue(asked.contains("content=hello"));
        assertEquals("90", CommonAppConfig.getInstance().getUser().getCoin());
    }

    @Test
    public void aPokeIsAnsweredWithAGiftThenAFollow() {
        // Two canned answers: the poke gift list with one gift, id 9, and the send-gift result.
        CannedServer server = new CannedServer()
                .answer("Live.getPokeGifts", "[{\"gift_list\":[{\"id\":9,\"name\":\"Rose\",\"price\":\"10\"}]}]")
                .answer("Live.sendGift", "[{\"coin\":\"90\"}]");
        ImMessageHandler im = enterRoom();
        // userInfo id 5009 is this viewer and vjInfo id 1009 is the anchor who poked him.
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"poke\",\"action\":\"vjPoke\",\"data\":{\"msg\":\"hi\","
                + "\"userInfo\":{\"id\":\"5009\"},\"vjInfo\":{\"id\":\"1009\",\"user_nicename\":\"bo\",\"level\":\"1\"}}}"));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the poke animation runs out
        Dialog sheet = dialog("livePokeGiftDialogFragment");
        RecyclerView list = sheet.findViewById(R.id.poke_recycler);
        // The sheet's list gets its adapter only after the gift list arrives, so the test polls
        // before laying it out.
        CannedServer.until(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Clicking the first gift's holder selects gift 9; the confirm button then sends it.
        list.getChildAt(0).findViewById(R.id.ll_holder).performClick();
        sheet.findViewById(R.id.tv_gift_confirm).performClick();
        // The test waits for the follow request (User.setAttent), which comes after the gift; both
        // are then checked in the same record.
        CannedServer.until(() -> server.asked.toString().contains("User.setAttent"));

        String asked = server.asked.toString();
        assertTrue(asked.contains("service=Live.sendGift") && asked.contains("giftid=9") && asked.contains("goodnum=2009"));
        assertTrue(asked.contains("touid=1009"));
    }

    @Test
    public void aRedPacketInTheRoomCanBeGrabbed() {
        CannedServer server = new CannedServer().answer("Red.robRed", "[{\"win\":\"50\",\"coin\":\"150\"}]");
        ImMessageHandler im = enterRoom();
        // red_info is itself a JSON string escaped inside the data object, with packet id 31,
        // which the grab request must carry as redid=31.
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"red\",\"action\":\"send\",\"data\":{\"red_info\":"
                + "\"{\\\"id\\\":\\\"31\\\",\\\"coin\\\":\\\"100\\\",\\\"user_nicename\\\":\\\"ann\\\",\\\"red_time\\\":-1}\"}}"));
        Dialog sheet = dialog("LiveRedPackListDialogFragment");
        sheet.findViewById(R.id.red_open).performClick();
        TextView won = sheet.findViewById(R.id.red_open_coin);
        // The grab answer's win value 50 is what the open sheet shows as the coins won.
        CannedServer.until(() -> "50".contentEquals(won.getText()));

        assertTrue(server.asked.toString().contains("service=Red.robRed") && server.asked.toString().contains("redid=31"));
        assertEquals("50", won.getText().toString());
    }

    @Test
    public void newUserGiftPackIsReceivedFromTheRoom() {
        // An empty answer array is enough; the test checks only that the request was sent, with
        // type=2.
        CannedServer server = new CannedServer().answer("Live.receiveNewUserGift", "[]");
        enterRoom();
        room.findViewById(R.id.live_new_user_rl).performClick();
        TextView receive = dialog("NewUserGiftDialogFragment").findViewById(R.id.dialog_new_user_click_view);
        assertEquals(StringResources.getString(R.string.receive), receive.getText().toString());
        receive.performClick();
        CannedServer.until(() -> server.asked.toString().contains("service=Live.receiveNewUserGift"));

        assertTrue(server.asked.toString().contains("service=Live.receiveNewUserGift") && server.asked.toString().contains("type=2"));
    }

    @Test
    public void wishListShowsTheAnchorsWishesAndHelpers() {
        // The first wish has true_num 3 of wish_num 10 and should read "3/10"; the helper's 12000
        // coins should show as "12K".
        new CannedServer().answer("Live.getWish", "[{\"total_user\":1,\"user\":[{\"coin\":\"12000\"}],\"wish\":["
                + "{\"id\":\"9\",\"wish_num\":\"10\",\"needcoin\":\"5\",\"true_num\":3},{\"id\":\"12\",\"wish_num\":\"2\",\"needcoin\":\"50\"}]}]");
        enterRoom();
        room.findViewById(R.id.btn_wish).performClick();
        Dialog wish = dialog("liveAnchorWishDialog");
        RecyclerView list = wish.findViewById(R.id.wish_rv);
        CannedServer.until(() -> list.getAdapter().getItemCount() == 2);
        // A fixed 600 px height gives the list room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);

        assertEquals("3/10", ((TextView) list.getChildAt(0).findViewById(R.id.item_anchor_wish_pro_tv)).getText().toString());
        assertEquals("12K", ((TextView) wish.findViewById(R.id.wish_coin_one)).getText().toString());
    }

    @Test
    public void theAnchorsSeatInvitationAsksTheViewerToJoin() {
        new CannedServer();
        ImMessageHandler im = enterRoom();
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"multiVideo\",\"action\":\"inviteMic\",\"data\":{\"uid\":\"5009\"}}"));
        // The invitation opens a dialog containing the voice-apply row, the same row the mic sheet
        // shows in the last test.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(ask.findViewById(R.id.rl_apply_voice) != null);
    }

    @Test
    public void aLitHeartShowsAsAChatLine() {
        new CannedServer();
        ImMessageHandler im = enterRoom();
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"msg\",\"action\":\"chat\",\"data\":{\"uid\":\"78\","
                + "\"uname\":\"bob\",\"ct\":\"lit a heart\",\"type\":0,\"heart\":1}}"));
        View page = room.findViewById(R.id.page_container);
        // Only the page container is laid out, because the chat line is looked for inside it.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);

        assertTrue(ScreenTexts.texts(page).contains("lit a heart"));
    }

    @Test
    public void tappingTheWordMoreOpensTheMoreSheet() {
        new CannedServer();
        enterRoom();
        ShadowLooper.idleMainLooper();
        // The More control is found by its visible text instead of by id.
        TextView more = ScreenTexts.withText(room.getWindow().getDecorView(), room.getString(R.string.more));
        int[] at = new int[2];
        more.getLocationInWindow(at);
        // The tap lands at the centre of the word in window coordinates.
        float x = at[0] + more.getWidth() / 2f;
        float y = at[1] + more.getHeight() / 2f;
        // DOWN and UP at the same point, 10 ms apart, are dispatched to the activity, so the touch
        // goes through the real view hierarchy; any view covering the word would take the tap
        // instead.
        room.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        room.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("LiveMoreDialogFragment"));
    }

    @Test
    public void aGiftChosenInTheRoomsGiftPanelGoesToTheServerAndShowsInTheRoom() {
        // The category's list field is a JSON string holding one gift, id 7, Rose; sending leaves
        // 490 coins.
        CannedServer server = new CannedServer().answer("Live.getGiftList", "[{\"coin\":\"500\",\"giftlist\":[{\"id\":\"1\",\"name\":\"Hot\","
                + "\"list\":\"[{\\\"id\\\":7,\\\"name\\\":\\\"Rose\\\",\\\"price\\\":\\\"10\\\"}]\"}]}]")
                .answer("Live.sendGift", "[{\"coin\":\"490\"}]");
        enterRoom();
        room.findViewById(R.id.btn_gift).performClick();
        ViewGroup tabs = room.findViewById(R.id.gift_tabs);
        CannedServer.until(() -> tabs.getChildCount() > 0);
        // shown is called here only for its layout, so the ViewPager's first page and its rows
        // exist.
        shown();
        RecyclerView page = (RecyclerView) ((ViewGroup) room.findViewById(R.id.viewPager)).getChildAt(0);
        page.getChildAt(0).findViewById(R.id.radioButton).performClick();
        room.findViewById(R.id.btn_send).performClick();
        ViewGroup banners = room.findViewById(R.id.page_container);
        // Sending is asynchronous, so the test polls until the gift_group_2 banner exists and
        // shows Rose.
        CannedServer.until(() -> banners.findViewById(R.id.gift_group_2) != null && ScreenTexts.texts(banners.findViewById(R.id.gift_group_2)).contains("Rose"));

        String asked = server.asked.toString();
        assertTrue(asked, asked.contains("service=Live.sendGift") && asked.contains("giftid=7") && asked.contains("liveuid=1009") && asked.contains("goodnum=2009"));
        assertTrue(ScreenTexts.texts(banners.findViewById(R.id.gift_group_2)).contains("Rose"));
    }

    @Test
    public void publicChatGoesThroughTheRoomsImAndShowsInTheChat() {
        new CannedServer().answer("User.getBaseInfo", "[{\"id\":\"5009\",\"user_nicename\":\"vi\"}]");
        CommonAppConfig.isFirstRun = false; // the IM the server's token names
        CommonAppConfig.getInstance().saveLogin("5009", "tk", true);
        // The cloud token is stored before startSession, and the test waits for the IM to connect
        // before entering the room, so the chat goes out over a live session.
        PreferenceUtils.getInstance().putString("cloud_token", "t5009");
        MessageManager.getInstance().startSession();
        CannedServer.until(() -> MessageManager.getInstance().isImConnected());
        enterRoom();
        CommonAppConfig.getInstance().getUser().setUserNiceName("vi"); // a signed-in viewer has his name before he chats
        room.sendDanmuInput("", false);
        Dialog input = dialog("LiveInputDialogFragment");
        ((EditText) input.findViewById(R.id.input)).setText("love this track");
        input.findViewById(R.id.btn_send).performClick();
        // The message shows in the chat only after a round trip through the IM, so the test polls
        // the whole screen for it.
        CannedServer.until(() -> shown().contains("love this track"));

        assertTrue(shown(), shown().contains("love this track"));
    }

    @Test
    public void aDanmuAndAnotherViewersGiftShowInTheRoom() {
        new CannedServer();
        ImMessageHandler im = enterRoom();
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"msg\",\"action\":\"barrage\",\"data\":{\"uid\":\"77\",\"content\":\"GO MIRA GO\"}}"));
        // The danmu is checked right after the handler call, without waiting.
        assertTrue(shown().contains("GO MIRA GO")); // crossing the room
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"sendGift\",\"action\":\"gift\",\"data\":{\"uid\":\"77\",\"userNiceName\":\"ann\","
                + "\"giftid\":\"9\",\"giftname\":\"Tulip\",\"giftcount\":1}}"));
        // The gift display appears asynchronously, so the test polls for its name.
        CannedServer.until(() -> shown().contains("Tulip"));

        String shown = shown();
        // The sender's name is expected directly followed by "|" among the collected texts, next
        // to the gift name.
        assertTrue(shown, shown.contains("ann|") && shown.contains("Tulip"));
    }

    /** Two gifts sent while a video gift plays, an .svga one first: once the first video ends, the second video plays. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aVideoGiftQueuedBehindAnSvgaGiftStillPlays() throws IOException {
        new CannedServer();
        ImMessageHandler im = enterRoom();
        for (String swf : new String[]{"https://gifts.example/car.mp4", "https://gifts.example/rose.svga", "https://gifts.example/ship.mp4"}) {
            // Each URL gets a one-byte file under CommonAppConfig.gifDir named by the URL's MD5
            // hash. ShadowMediaPlayer is given a 3000 ms duration with no preparation delay for
            // that path, so a player on either video stops after 3 s.
            File file = new File(CommonAppConfig.gifDir, Md5Util.md5(swf));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1});
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
            // The three gifts are sent in order car, rose, ship, all with type 1.
            im.handleMessage(Message.obtain(im, 1, "{\"method\":\"sendGift\",\"action\":\"gift\",\"data\":{\"uid\":\"77\",\"giftid\":\"9\","
                    + "\"giftname\":\"Tulip\",\"giftcount\":1,\"type\":1,\"swf\":\"" + swf + "\"}}"));
        }
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS); // the car ends at 3 s, the next effect 4 s later

        // At 8 s the car has ended, so the video view being visible means the ship video still
        // plays behind the svga gift.
        assertEquals(View.VISIBLE, room.findViewById(R.id.video_gift).getVisibility());
    }

    /** A radio room's add control asks the server for the mic, and the seated guest's stop control leaves the seat. */
    @Test
    public void aRadioSeatIsAskedForWithTheAddControlAndLeftWithTheStopControl() {
        CannedServer server = new CannedServer();
        opened = openAsViewer(2);
        room = opened.get();
        room.findViewById(R.id.live_room_guest_add).performClick();
        // The add control opens a confirmation dialog, and its confirm button sends the apply
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        CannedServer.until(() -> server.asked.toString().contains("/radioRoom/applyMic"));

        String asked = server.asked.toString();
        // Cutting from the first applyMic request keeps the goodnum and userId checks on that
        // request.
        String apply = asked.substring(asked.indexOf("/radioRoom/applyMic"));
        assertTrue(asked, apply.contains("goodnum=2009") && apply.contains("userId=5009"));
        assertFalse(room.isFinishing());

        new ImMessageHandler(room, null, null).handleMessage(Message.obtain(null, 1,
                "{\"method\":\"radio\",\"action\":\"micInfo\",\"data\":{\"list\":[{\"uid\":\"5009\",\"anchorVoice\":true}]}}"));
        View stop = room.findViewById(R.id.live_room_voice_stop);
        assertEquals(View.VISIBLE, stop.getVisibility());
        stop.performClick();
        CannedServer.until(() -> server.asked.toString().contains("/radioRoom/offMic"));
    }

    /** A multi-video room's seat list fills its four seats below the top bar, host first, with the chat below them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMultiVideoRoomShowsItsHostAndGuestsInSeatsBelowTheTopBar() {
        new CannedServer();
        opened = openAsViewer(4);
        room = opened.get();
        ImMessageHandler im = new ImMessageHandler(room, null, null);
        // Four seat entries: host 1009 first, without a stream, then three guests with their own
        // mic streams, expected in seats 0 to 3 in that order.
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"multiVideo\",\"action\":\"micInfo\",\"data\":{\"list\":[{\"uid\":\"1009\","
                + "\"userNicename\":\"Mira\"},{\"uid\":\"71\",\"userNicename\":\"Ann\",\"selfMicStream\":\"s71\"},{\"uid\":\"72\",\"userNicename\":\"Bob\","
                + "\"selfMicStream\":\"s72\"},{\"uid\":\"73\",\"userNicename\":\"Cyd\",\"selfMicStream\":\"s73\"}]}}"));
        // Finger.layOut lays out the whole window, so the window positions read below are real.
        Finger.layOut(room.getWindow().getDecorView());
        View wish = room.findViewById(R.id.btn_wish); // below the top bar's votes row
        // The chat's bounds are taken from chat_view's grandparent.
        View chat = (View) room.findViewById(R.id.chat_view).getParent().getParent();
        String[] names = {"Mira", "Ann", "Bob", "Cyd"};
        int[] seats = {R.id.seat_0, R.id.seat_1, R.id.seat_2, R.id.seat_3};
        for (int i = 0; i < seats.length; i++) {
            View seat = room.findViewById(seats[i]);
            TextView name = seat.findViewById(R.id.tv_name);
            assertTrue(name.isShown() && names[i].contentEquals(name.getText()));
            // Each seat's top must be at or below the bottom of the wish button, and its bottom at
            // or above the chat's top.
            assertTrue(top(seat) >= top(wish) + wish.getHeight() && top(seat) + seat.getHeight() <= top(chat));
        }
    }

    /**
     * The view's y in window coordinates, so views in different parents can be compared.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void theMicSheetShowsItsTwoChoicesAndVideoIsApplied() {
        CannedServer server = new CannedServer();
        enterRoom();
        room.findViewById(R.id.link_mic_icon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View decor = sheet.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The dialog is laid out at its measured width, so both choices get real bounds before
        // their sizes are checked.
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        ViewGroup voice = sheet.findViewById(R.id.rl_apply_voice);
        ViewGroup video = sheet.findViewById(R.id.rl_apply_video);
        assertTrue(voice.getHeight() > 0 && video.getWidth() > 0 && video.getHeight() > 0);
        // The video row's first child is its label, which must read the apply-by-video text.
        assertEquals(room.getString(R.string.d_live_apply_video), ((TextView) video.getChildAt(0)).getText().toString());

        video.performClick();
        CannedServer.until(() -> server.asked.toString().contains("service=Linkmic.apply"));
        // The video choice sends Linkmic.apply with type=1.
        assertTrue(server.asked.toString().contains("type=1"));
    }
}
