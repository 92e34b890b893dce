/*
 * Robolectric tests of MainActivity's pager pages. start saves a login and builds the screen into
 * the static controller, which closeMain destroys after each test. Each test scripts the canned
 * server first, then waits for the page's texts, read through ScreenTexts.texts, to show the
 * answered values. The home page (index 0) must list the rooms from Home.GetHot, and the Me page
 * (index 4) the name and coin count from User.getBaseInfo. The Me grid's items must each start one
 * screen, and the messages page (index 3) must name a chat partner once the user-info answer
 * arrives.
 */
package com.jalnorex.main.activity;

import static com.jalnorex.main.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The main screen: its tabs show what the server answers, the messages tab also what the IM learns later. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * The field is static, but it is set to null after every test, so no controller outlives its
     * test.
     */
    private static ActivityController<MainActivity> main;

    /** A main screen left alive keeps hearing the next test's events: each test closes its own. */
    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    private static MainActivity start() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @Test
    public void homeAndMeTabsShowWhatTheServerAnswers() {
        new CannedServer()
                .answer("Home.GetHot", "[{\"entrance\":{},\"liveclass\":[],\"list\":["
                        + "{\"uid\":\"7\",\"title\":\"room A\"},{\"uid\":\"8\",\"title\":\"room B\"}]}]")
                .answer("User.getBaseInfo", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\","
                        + "\"data_point\":100,\"is_default_avatar\":\"0\",\"coin\":\"1234\",\"list\":[]}]");
        ViewPager pager = start().findViewById(R.id.viewPager);

        // The wait is for room B, the second entry, so room A is checked only once both rows
        // exist; the "|" after each name keeps a longer text from matching.
        CannedServer.until(() -> texts(pager.getChildAt(0)).contains("room B|"));
        assertTrue(texts(pager.getChildAt(0)), texts(pager.getChildAt(0)).contains("room A|"));

        pager.setCurrentItem(4);
        CannedServer.until(() -> texts(pager.getChildAt(4)).contains("Carol|"));
        // The coin value "1234" must be shown as "1,234 ", with a grouping comma and a trailing
        // space.
        assertTrue(texts(pager.getChildAt(4)), texts(pager.getChildAt(4)).contains("1,234 |"));
    }

    @Test
    public void meTabsGridOpensEachItemsScreen() {
        // One inner list of twelve items is sent. The grid is expected to hold ten of them as
        // children, and "My videos" is expected under ll_bottom_left.
        new CannedServer().answer("User.getBaseInfo", "[{\"id\":\"1001\",\"user_nicename\":\"Dora\",\"data_point\":100,\"is_default_avatar\":\"0\",\"list\":"
                + "[[{\"id\":5,\"name\":\"Settings\"},{\"id\":17,\"name\":\"Chat assistant\"},{\"id\":1,\"name\":\"My dynamics\"},{\"id\":10,\"name\":\"Pink VIP\"},"
                + "{\"id\":15,\"name\":\"Shop\"},{\"id\":6,\"name\":\"Equipage\"},{\"id\":11,\"name\":\"Medals\"},{\"id\":12,\"name\":\"Contribution\"},"
                + "{\"id\":14,\"name\":\"Mission centre\"},{\"id\":7,\"name\":\"Anchor centre\"},{\"id\":16,\"name\":\"Privileges\"},{\"id\":2,\"name\":\"My videos\"}]]}]");
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(4);
        RecyclerView grid = pager.getChildAt(4).findViewById(R.id.recyclerView);
        CannedServer.until(() -> grid.getChildCount() == 10);

        StringBuilder opened = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each click is preceded by forgetEarlierTaps, so the ten clicks made in quick
            // succession are each handled. getNextStartedActivity then removes the intent that the
            // click started.
            CannedServer.forgetEarlierTaps();
            grid.getChildAt(i).performClick();
            opened.append(Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName()).append(' ');
        }
        // The expected classes follow the answer's item order, from Settings to Anchor centre.
        assertEquals("com.jalnorex.main.activity.SettingActivity com.jalnorex.main.activity.me.PrivateChatAssistantActivity "
                + "com.jalnorex.main.activity.MyActiveActivity com.jalnorex.live.activity.PinkVipActivity2 "
                + "com.jalnorex.main.activity.ShoppingPreActivity com.jalnorex.main.activity.EquipageCenterActivity "
                + "com.jalnorex.main.activity.MedalActivity com.jalnorex.live.activity.LiveContributeActivity "
                + "com.jalnorex.main.activity.MissionCenterActivity com.jalnorex.main.activity.BroadcastCenterActivity ", opened.toString());
        assertTrue(texts(pager.getChildAt(4).findViewById(R.id.ll_bottom_left)).contains("My videos|"));
    }

    @Test
    public void messagesTabShowsAChatPartnersNameThatArrivesAfterTheRow() {
        new CannedServer().answerPath("/userinfo/getUserInfos", "[{\"id\":\"3010\",\"userNicename\":\"Zoe\",\"avatar\":\"z.png\"}]");
        // A received private text from 3010 is stored in the IM client before the screen starts,
        // so its row exists before the user-info answer supplies the name.
        Message hello = Message.obtain("3010", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"));
        hello.setSenderUserId("3010");
        hello.setMessageDirection(Message.MessageDirection.RECEIVE);
        RongCoreClient.getInstance().store(hello);
        ViewPager pager = start().findViewById(R.id.viewPager);
        pager.setCurrentItem(3);
        RecyclerView rows = pager.getChildAt(3).findViewById(R.id.rc_conversation_list);

        // RecyclerView creates and binds rows only during layout, so each check measures, with
        // unspecified specs, and lays out again before reading the texts.
        CannedServer.until(() -> { rows.measure(0, 0); rows.layout(0, 0, 1080, 1920); return texts(rows).contains("Zoe|"); });
        // The conversation is removed from the IM store before the assertion, which reads the rows
        // already bound on screen.
        RongCoreClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "3010");
        assertTrue(texts(rows), texts(rows).contains("Zoe|hi|"));
    }
}
