/*
 * Robolectric tests that drive the live rooms as a finger would. Each builds an anchor's or
 * viewer's room on a 360x640 dp xxhdpi screen and lays the window out at 1080x1920 pixels. It then
 * taps at the centre of a view through the activity's touch dispatch, so a control that is hidden,
 * has no size or sits under another view takes no tap, and the expected sheet never appears.
 * anchorsReadyPage signs in anchor 3008 and builds his ready page from the intent forward started,
 * and anchorsRoom then calls createRoom on it. After each test the OkGo client and the app config
 * are put back.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.ScreenTexts;
import com.jalnorex.main.Taps;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rooms at phone size, tapped where a finger lands: the anchor's multi-video seats lie below the
 * top bar and a seat opens his seat sheet for it; a game room's wish control is clear of the game;
 * the Wish gifts sheet's gift and count become a wish; the radio anchor's announcement control opens
 * his announcement; the function sheet's words are whole; one tap on the multi ready page's Go live
 * creates the room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LiveRoomWalkTest {
    /**
     * The client OkGo holds when this test instance is built. JUnit builds one instance per test
     * method, so this is the client from before that test set up its own answers.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        // Puts that client back, so a client swapped in during one test does not reach later
        // tests.
        OkGo.getInstance().setOkHttpClient(network);
        // Clears the config that oneTapOnTheMultiReadyPagesGoLiveCreatesTheRoom sets with
        // multi-video switched on, so later tests start without it.
        CommonAppConfig.getInstance().setConfig(null);
    }

    /** Anchor 3008 goes live in a room of the given type and seat count. */
    private static LiveAnchorActivity anchorsRoom(int type, int seats) {
        // The CannedServer is made before the ready page opens, so it is in place for any request
        // the page sends during setup.
        new CannedServer();
        LiveAnchorActivity room = anchorsReadyPage();
        // createRoom gets a create-room answer as JSON with stream s8 and room 48, where the type
        // is a quoted string. The same type also goes in as an int, followed by the seat count and
        // a last string argument.
        room.createRoom("{\"stream\":\"s8\",\"roomid\":\"48\",\"type\":\"" + type + "\"}", type, seats, "t");
        return room;
    }

    /** Anchor 3008 opens his ready page, as the home's open-live button does. */
    private static LiveAnchorActivity anchorsReadyPage() {
        // Login and user are both set before the ready page is built.
        CommonAppConfig.getInstance().saveLogin("3008", "tk", true);
        UserBean user = new UserBean();
        user.setId("3008");
        user.setUserNiceName("Mira");
        CommonAppConfig.getInstance().setUser(user);
        // A plain Activity is the caller: forward starts the ready page from it, and Robolectric
        // records that start instead of running it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        // getNextStartedActivity returns the intent forward started, so the room is built with
        // whatever extras forward put in. setup runs create, start, resume and visible.
        return Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Measures and lays out the whole window at exactly 1080x1920 pixels. That is the config's
     * 360x640 dp at xxhdpi's density of 3 (360 x 3 = 1080, 640 x 3 = 1920), so views get
     * phone-size bounds even though no frame is drawn.
     */
    private static void layOut(Activity room) {
        View screen = room.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    /** The screen laid out at 1080x1920; a finger's tap at the middle of the view. */
    private static void fingerTap(Activity room, View view) {
        // Layout comes first, since positions and sizes stay zero until it runs.
        layOut(room);
        // A tap on a hidden or zero-sized view would miss, so the test fails here rather than
        // later on a missing sheet.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // Centre in window coordinates: a view 300 px wide with its left edge at 120 gives x = 120
        // + 150 = 270.
        float x = left(view) + view.getWidth() / 2f;
        float y = top(view) + view.getHeight() / 2f;
        // Down at time 0 and up at 10 ms, at the same point, go through the activity's
        // dispatchTouchEvent. Whichever view is on top at that point gets them, as with a real
        // finger.
        room.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        room.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper's queued work, such as the click a view posts on ACTION_UP and any
        // fragment transaction that click starts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Left edge in window coordinates, the first entry of getLocationInWindow.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /**
     * Top edge, the second entry; these are the same coordinates the touch events are given in.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void theMultiRoomsSeatsLieBelowTheTopBarAndASeatOpensTheSeatSheetForIt() {
        LiveAnchorActivity room = anchorsRoom(4, 6);
        View host = room.findViewById(R.id.seat_0);
        // The host seat must start at or below the lower edge of both the votes row and the wish
        // control. For example, with votes at top 200 and 60 px high, seat_0 must start at 260 or
        // lower.
        View votes = room.findViewById(R.id.votes); // the top bar's lowest row
        View wish = room.findViewById(R.id.anchor_wish_rl);
        layOut(room);
        assertTrue(top(host) >= top(votes) + votes.getHeight() && top(host) >= top(wish) + wish.getHeight());
        // Seat 4 is tapped through the screen, not with performClick, so it must be the top view
        // at its centre.
        fingerTap(room, room.findViewById(R.id.seat_4));

        // If the tap opened nothing, the tag lookup gives null and the next line fails with a
        // NullPointerException.
        Fragment sheet = room.getSupportFragmentManager().findFragmentByTag("liveRadioStationUMDialogFragment");
        assertEquals(1, sheet.getArguments().getInt("showType")); // its invite page
        // site carries the tapped seat's index, 4.
        assertEquals(4, sheet.getArguments().getInt("site"));
    }

    /** The multi-guest video ready page: with 6 seats chosen, one tap on its Go live asks for the room. */
    @Test
    public void oneTapOnTheMultiReadyPagesGoLiveCreatesTheRoom() {
        // Switches multi-video on in the app config before the ready page opens.
        CommonAppConfig.getInstance().setConfig(JSON.parseObject("{\"multiVideoSwitch\":\"1\"}", ConfigBean.class));
        CannedServer server = new CannedServer();
        LiveAnchorActivity room = anchorsReadyPage();
        // Finger.layOut returns the view it lays out, so the lookup chains on it; the multi tab is
        // found by its shown text.
        View screen = Finger.layOut(room.getWindow().getDecorView());
        Finger.tap(ScreenTexts.withText(screen, room.getString(R.string.start_video_live_multi)));
        // Laid out again after the tab tap, so views the tap brought up have bounds before the
        // six-seat choice is tapped.
        View six = Finger.layOut(screen).findViewById(R.id.rg_people_six);
        Finger.tap(six);
        View page = six;
        // Climbs from the six-seat choice to the first ancestor whose subtree holds a Go live
        // button. The button tapped is then the one on the same page as the seat choice, not
        // another page's.
        while (page.findViewById(R.id.btn_start_live) == null) {
            page = (View) page.getParent();
        }
        Finger.tap(page.findViewById(R.id.btn_start_live));
        CannedServer.until(() -> server.asked.toString().contains("service=Live.createRoom"));
        int at = server.asked.indexOf("service=Live.createRoom");
        assertTrue("no Live.createRoom after one tap", at >= 0);
        // Cuts out just that request, from its service name to the next newline, so the checks
        // read only its parameters.
        String create = server.asked.substring(at, server.asked.indexOf("\n", at));
        // The ampersands on both sides pin the values: seats=60 or type=40 would not match
        // &seats=6& or &type=4&. The request text is the failure message.
        assertTrue(create, create.contains("&type=4&") && create.contains("&seats=6&"));
    }

    @Test
    public void aGameRoomsWishGiftsControlIsClearOfTheGame() {
        new CannedServer();
        // The viewer is 5010; the bean makes 1010's room 2010 a type 3 room with game 3.
        CommonAppConfig.getInstance().saveLogin("5010", "tk", true);
        LiveBean bean = JSON.parseObject("{\"uid\":\"1010\",\"roomid\":\"2010\",\"stream\":\"s2010\",\"type\":3,\"game_id\":\"3\"}", LiveBean.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start records the room's intent on home, with the room type taken from the bean.
        LiveAudienceActivity.start(home, bean, bean.getType(), 0, "home", 0, 0);
        LiveAudienceActivity room = Robolectric.buildActivity(LiveAudienceActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // If the game's view covers the wish control at its centre, the tap goes to the game and
        // wishGiftDialog is never added.
        fingerTap(room, room.findViewById(R.id.anchor_wish_rl));

        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("wishGiftDialog"));
        // Leaves the room before the test ends.
        room.exitLiveRoom();
    }

    /** Wish gifts: a gift and a count chosen in its sheet go into the wish list that opens on Confirm. */
    @Test
    public void aGiftAndCountChosenInTheWishGiftsSheetBecomeAWish() {
        // A plain room: type 0 and no seats.
        LiveAnchorActivity room = anchorsRoom(0, 0);
        // Answers Live.getWishGift with one list of two gifts, Rose at 10 and Tulip at 20. The
        // answer is set before the tap that opens the sheet.
        new CannedServer().answer("Live.getWishGift", "[[{\"id\":7,\"name\":\"Rose\",\"price\":\"10\"},{\"id\":9,\"name\":\"Tulip\",\"price\":\"20\"}]]");
        fingerTap(room, room.findViewById(R.id.anchor_wish_rl));
        // The sheet is a DialogFragment, so its views live in its dialog's window, not the room's.
        View sheet = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("wishGiftDialog")).requireDialog().getWindow().getDecorView();
        ViewPager pages = sheet.findViewById(R.id.anchor_wish_gift_vp);
        // Waits until the pager has an adapter before reading its pages.
        CannedServer.until(() -> pages.getAdapter() != null);
        RecyclerView gifts = (RecyclerView) pages.getChildAt(0);
        // The first page's list; its second row is Tulip.
        View tulip = gifts.getChildAt(1).findViewById(R.id.radioButton);
        assertTrue(tulip.isShown() && tulip.getWidth() > 0);
        tulip.performClick(); // a gift chosen puts the count back to 10
        Taps.tapShown(sheet, R.id.anchor_wish_gift_rb_two); // 100
        Taps.tapShown(sheet, R.id.anchor_wish_confirm);
        // Runs the queued work so Confirm's result, the wish list dialog, is added.
        ShadowLooper.idleMainLooper();

        View wishes = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("liveAnchorWishDialog")).requireDialog().getWindow().getDecorView();
        // The wish list dialog's window is measured and laid out at phone size so its texts read
        // as they would on screen.
        wishes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        wishes.layout(0, 0, 1080, 1920);
        // 0/100 carries the 100 chosen with rb_two; the failure message lists every text on the
        // screen.
        assertTrue(ScreenTexts.texts(wishes), ScreenTexts.texts(wishes).contains("0/100"));
    }

    @Test
    public void theRadioAnchorsAnnouncementControlOpensHisAnnouncement() {
        // A radio room: type 2 with 8 seats.
        LiveAnchorActivity room = anchorsRoom(2, 8);
        View announcement = room.findViewById(R.id.live_announcement);
        fingerTap(room, announcement);
        float density = room.getResources().getDisplayMetrics().density;
        // At density 3, 40 dp is 120 px, so the control must be at least 120x120 pixels. The check
        // comes after fingerTap, which laid it out.
        assertTrue(announcement.getWidth() >= 40 * density && announcement.getHeight() >= 40 * density);
        // The tap shows a popup window, which Robolectric's application shadow keeps as the
        // latest. Its announcement entry is clicked directly.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.view_announce_tv).performClick();
        ShadowLooper.idleMainLooper();

        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("editAnnouncementDialog"));
    }

    @Test
    public void theFunctionSheetsWordsAreWhole() {
        // In a plain room, btn_more opens the function sheet.
        LiveAnchorActivity room = anchorsRoom(0, 0);
        fingerTap(room, room.findViewById(R.id.btn_more));
        View sheet = ((DialogFragment) ((FragmentActivity) room).getSupportFragmentManager().findFragmentByTag("LiveFunctionDialogFragment")).requireDialog().getWindow().getDecorView();
        // Width is exactly 1080 and height at most 1920, so the sheet measures to its own content
        // height and is then laid out to that height.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());

        TextView word = ScreenTexts.withText(sheet, room.getString(R.string.live_announcement));
        // One line means the announcement label fits its cell at 1080 px without wrapping.
        assertEquals(1, word.getLineCount());
        // The function list must also have laid-out rows.
        assertTrue(((RecyclerView) sheet.findViewById(R.id.recyclerView)).getChildCount() > 0);
    }
}
