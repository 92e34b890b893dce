/*
 * Drives the private chat end to end under Robolectric. A received text message is stored in the
 * IM client, and the main screen's fourth page lists it. A simulated tap opens the conversation
 * room with the sender's id, and the room's title bar fills from the two canned server answers. A
 * second test stores two voice posts and checks two things: starting one voice resets the other's
 * icon, and the playing one returns to the play icon once its media runs out. The signed-in user
 * and the stored conversation are static state that outlives a test, so signOut clears both after
 * each one.
 */
package com.jalnorex.main.activity.rc_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jalnorex.main.ScreenTexts.withText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.TitleBarLayout;
import com.jalnorex.common.utils.Md5Util;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MainActivity;

import io.rong.imkit.message.DynamicMessage;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** Private chat: the messages tab lists a received chat; opening it shows who the partner is, with the name from their home page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RongChatTest {

    @After
    public void signOut() {
        CommonAppConfig.getInstance().setUser(null);
        // Both tests store a conversation with 2002; removing it keeps it out of the next test's
        // conversation list.
        RongCoreClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "2002");
    }

    /** A finger's tap on the middle of the view: down and up where it is drawn on the screen. */
    private static void tap(View view) {
        // getLocationInWindow fills x then y of the view's top-left corner; adding half the size
        // gives the centre, so a 200x80 view at (100, 400) is tapped at (200, 440).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching to the root instead of the view sends the touch through the window's own
        // hit-testing by position, as a real finger would.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well inside the long-press timeout, so it
        // counts as a plain tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Click handlers posted to the main thread run only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn() {
        // The signed-in id 1001 differs from the partner 2002, so the stored message counts as
        // received from someone else.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        UserBean me = new UserBean();
        me.setId("1001");
        me.setAvatar("http://127.0.0.1/a.png");
        CommonAppConfig.getInstance().setUser(me);
    }

    @Test
    public void messagesTabOpensTheChatWithTheSender() {
        signIn();
        // The checkBlack answer's distance and timeword become the small title "3km · today", and
        // GetUserHomeV2's nicename becomes the middle title "Dan".
        CannedServer server = new CannedServer().answer("User.checkBlack",
                "[{\"isblack\":0,\"isattent\":0,\"other\":{\"distance\":\"3km\",\"timeword\":\"today\"}}]")
                .answer("User.GetUserHomeV2", "[{\"id\":\"2002\",\"user_nicename\":\"Dan\",\"avatar\":\"http://127.0.0.1/d.png\"}]");
        // Stored as received from 2002, so the list shows a private conversation whose target is
        // 2002.
        Message received = Message.obtain("2002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"));
        received.setSenderUserId("2002");
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        RongCoreClient.getInstance().store(received);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Page 3 holds the conversation list; passing false skips the scroll animation, so that
        // page is current at once.
        pager.setCurrentItem(3, false);
        View screen = main.getWindow().getDecorView();
        // Without an exact measure and layout at 1080x1920 the views have zero size and position,
        // and the tap would land at the top-left corner.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        tap(withText(pager.getChildAt(3).findViewById(R.id.rc_conversation_list), "hi"));

        // Robolectric does not launch the started room; it records the intent, which is read back
        // here.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RongConversationRoomActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2002", open.getStringExtra("targetId"));
        home.pause().stop().destroy(); // a main screen left alive keeps hearing the next test's events
        // The room is built from the captured intent, so it receives targetId 2002 exactly as the
        // tap passed it.
        ActivityController<RongConversationRoomActivity> room = Robolectric.buildActivity(RongConversationRoomActivity.class, open).setup();
        RongConversationRoomActivity chat = room.get();
        TitleBarLayout titleBar = chat.findViewById(R.id.chat_title_bar);
        // The server answers arrive asynchronously, so both titles are awaited before they are
        // asserted.
        CannedServer.until(() -> "3km · today".contentEquals(titleBar.getLitterTitle().getText()) && "Dan".contentEquals(titleBar.getMiddleTitle().getText()));
        assertEquals("3km · today", titleBar.getLitterTitle().getText().toString());
        assertEquals("Dan", titleBar.getMiddleTitle().getText().toString());
        assertTrue(server.asked.toString().contains("touid=2002"));
        room.pause().stop().destroy();
    }

    /** Dan's post with a voice of n seconds, received in the private chat with him; the voice is already downloaded. */
    private static void receiveVoicePost(String n) throws Exception {
        String url = "http://127.0.0.1/" + n + ".mp3";
        // The file is named by the MD5 of the voice URL inside musicDir, so the chat finds it as a
        // local copy.
        File voice = new File(CommonAppConfig.musicDir, Md5Util.md5(url));
        voice.getParentFile().mkdirs();
        voice.createNewFile();
        // The empty file plays because the shadow player is told its duration is 20000 ms with no
        // preparation delay; this is independent of the n seconds shown.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        Message received = Message.obtain("2002", Conversation.ConversationType.PRIVATE, DynamicMessage.obtain(
                "{\"activeType\":3,\"addtime\":\"60\",\"voiceDuration\":" + n + ",\"voiceUrl\":\"" + url + "\"}"));
        received.setSenderUserId("2002");
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        RongCoreClient.getInstance().store(received);
    }

    /** The icon before the voice's length in the post that shows it. */
    private static int icon(View screen, String length) {
        // Index 0 of the compound drawables is the left one; its resource id is compared with the
        // play and stop icons.
        return shadowOf(withText(screen, length).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static void tapVoice(View screen, String length) {
        // The voice background is looked up in the parent of the length label, so each tap hits
        // the post with that length.
        Finger.tap(((View) withText(screen, length).getParent()).findViewById(io.rong.imkit.R.id.chat_dynamic_voice_bg));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tappingAnotherPostsVoicePlaysItUntilItsEnd() throws Exception {
        signIn();
        new CannedServer().answer("User.checkBlack", "[{\"isblack\":0,\"isattent\":0,\"other\":{}}]")
                .answer("User.GetUserHomeV2", "[{\"id\":\"2002\",\"user_nicename\":\"Dan\"}]");
        receiveVoicePost("12");
        receiveVoicePost("15");
        // The room is opened directly with the partner's id instead of going through the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RongConversationRoomActivity.class).putExtra("targetId", "2002");
        ActivityController<RongConversationRoomActivity> room = Robolectric.buildActivity(RongConversationRoomActivity.class, open).setup();
        View screen = Finger.layOut(room.get().getWindow().getDecorView());

        tapVoice(screen, "12'");
        tapVoice(screen, "15'");
        // Tapping 15' after 12' leaves only 15' with the stop icon; 12' is back to play.
        assertEquals(io.rong.imkit.R.mipmap.icon_record_play, icon(screen, "12'"));
        assertEquals(io.rong.imkit.R.mipmap.icon_record_stop, icon(screen, "15'"));

        // 21 s passes the 20 s duration given to the shadow player, so playback completes and 15'
        // returns to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(io.rong.imkit.R.mipmap.icon_record_play, icon(screen, "15'"));
        room.pause().stop().destroy();
    }
}
