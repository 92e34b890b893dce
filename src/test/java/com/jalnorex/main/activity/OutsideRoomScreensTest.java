/*
 * Opens screens reached from outside the live room at 360 by 640 dp and xxhdpi, with native
 * graphics so that text measures as on a device. Each test signs in and sets canned server
 * answers. It reaches its screen through the start intent that a tap or route produces, then
 * checks what the screen shows or sends. laidOut gives a decor view the full screen size, and tap
 * refuses controls a user could not see.
 */
package com.jalnorex.main.activity;

import static com.jalnorex.main.ScreenTexts.texts;
import static com.jalnorex.main.ScreenTexts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Screens outside the live room at phone size: labels, diamond wheel counts, live data help, contacts tabs, messages rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutsideRoomScreensTest {

    /**
     * 1080 by 1920 pixels is the 360 by 640 dp screen at three pixels per dp. The view is returned
     * so the call can nest inside until conditions, which lays the screen out again on each check.
     */
    private static View laidOut(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        return screen;
    }

    private static void tap(View screen, View control) {
        laidOut(screen);
        // A hidden or zero-sized control fails here rather than being clicked where a user could
        // not reach it.
        assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        // Called after the visibility check and right before each click.
        CannedServer.forgetEarlierTaps();
        control.performClick();
    }

    @Test
    public void aLabelChosenOnTheSecondPageIsSent() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // The first label_list, with no title, holds the already chosen Calm (id 3); the Hobby
        // page offers Music (11) and Games (12).
        CannedServer server = new CannedServer()
                .answer("User.GetUserLabel", "[[{\"label_list\":[{\"id\":3,\"name\":\"Calm\",\"ifcheck\":1}]},"
                        + "{\"label_title\":\"Mood\",\"label_list\":[{\"id\":3,\"name\":\"Calm\",\"ifcheck\":1}]},"
                        + "{\"label_title\":\"Hobby\",\"label_list\":[{\"id\":11,\"name\":\"Music\"},{\"id\":12,\"name\":\"Games\"}]}]]")
                .answer("User.setUserLabel", "[]");
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        // Started from a bare activity, so the label screen is built from the real start intent
        // and its extras.
        EditorLabelActivity.start(home, "1001");
        EditorLabelActivity labels = Robolectric.buildActivity(EditorLabelActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View screen = labels.getWindow().getDecorView();
        CannedServer.until(() -> withText(laidOut(screen), "Hobby") != null);

        tap(screen, withText(screen, "Hobby"));
        // The pager's child at index 1 is taken as the page the Hobby tab shows.
        View page = ((ViewGroup) labels.findViewById(R.id.viewPager)).getChildAt(1);
        CannedServer.until(() -> withText(laidOut(screen), "Games") != null);
        TextView games = withText(page, "Games");
        assertTrue(games.isShown() && games.getWidth() > 0);
        // The Games text's grandparent is the view clicked, not the text view itself.
        tap(screen, (View) games.getParent().getParent());
        tap(screen, labels.findViewById(R.id.tv_right));
        CannedServer.until(labels::isFinishing);
        // %2C is a URL-encoded comma, so tags must be "3,12": the preselected Calm followed by the
        // new Games choice.
        assertTrue(server.asked.toString(), server.asked.toString().contains("tags=3%2C12"));
    }

    @Test
    public void diamondWheelCountsStartWithTheirBoldNumber() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // diamond_1 is 10 and diamond_2 is 90.
        new CannedServer().answer("Draw.GetDiaDraw", "[{\"lottery\":[],\"reword_msg\":[],\"diamond_1\":\"10\",\"diamond_2\":\"90\"}]");
        RouteNavigator.openLotteryDiamond();
        // RouteNavigator starts the wheel from the application, so the intent is read from the
        // application's shadow rather than from an activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LotteryDiamondActivity wheel = Robolectric.buildActivity(LotteryDiamondActivity.class, next).setup().get();
        TextView ten = wheel.findViewById(R.id.lottery_coin_tv);
        CannedServer.until(() -> ten.getText().length() > 0);

        // With these values, the ten-draw label must begin "90/10 " and the single-draw label must
        // begin "10/ ".
        assertTrue(ten.getText().toString(), ten.getText().toString().startsWith("90/10 "));
        TextView one = wheel.findViewById(R.id.lottery_free_tv);
        assertTrue(one.getText().toString(), one.getText().toString().startsWith("10/ "));
    }

    @Test
    public void dailyDataHelpIconOpensItsExplanation() {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        new CannedServer().answer("Anchorcenter.GetLiveData", "[{\"today_votes\":\"320\"}]")
                .answer("Anchorcenter.GetLiveDataDetail", "[{\"statistics\":{\"total_votes\":\"75\"}}]");
        BroadcastCenterActivity center = Robolectric.buildActivity(BroadcastCenterActivity.class).setup().get();
        // today_votes 320 must show in tv_daily_diamond before the data row is tapped.
        CannedServer.until(() -> withText(center.findViewById(R.id.tv_daily_diamond), "320") != null);
        Taps.tapShown(center.getWindow().getDecorView(), R.id.ll_data);
        LiveDataActivity data = Robolectric.buildActivity(LiveDataActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        // total_votes 75 from the detail answer must reach tv_diamond.
        CannedServer.until(() -> withText(data.findViewById(R.id.tv_diamond), "75") != null);

        Taps.tapShown(data.getWindow().getDecorView(), R.id.iv_help);
        Dialog help = ShadowDialog.getLatestDialog();
        // The help dialog must be open and must contain the daily description string.
        assertTrue(help.isShowing() && withText(help.getWindow().getDecorView(), data.getString(R.string.broadcast_live_data_daily_desp)) != null);
    }

    /**
     * Signs in, answers the IM token path and moves the main pager to index 3 without animation,
     * so the switch is done at once. Callers destroy the returned controller at the end of their
     * test.
     */
    private static ActivityController<MainActivity> messagesTab(CannedServer server) {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        server.answerPath("/business/im/getToken", "{\"token\":\"rt\"}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(3, false);
        return main;
    }

    @Test
    public void contactsFromMessagesShowEveryTabsWholeWord() {
        ActivityController<MainActivity> main = messagesTab(new CannedServer());
        Taps.tapShown(main.get().getWindow().getDecorView(), R.id.iv_message_right);
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        View screen = laidOut(contacts.getWindow().getDecorView());

        for (int id : new int[] {R.string.latest_chat, R.string.friend, R.string.follow, R.string.fans}) {
            TextView title = withText(screen, contacts.getString(id));
            // Each title's measured text must fit its width less left and right padding, and its
            // parent must be no wider than the indicator, so no tab word is cut.
            assertTrue(title.getText() + "", title.getPaint().measureText(title.getText().toString())
                    <= title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight() && ((View) title.getParent()).getWidth() <= contacts.findViewById(R.id.indicator).getWidth());
        }
        tap(screen, withText(screen, contacts.getString(R.string.fans)));
        // fans is the fourth title checked, and tapping it must select page index 3.
        assertEquals(3, ((ViewPager) contacts.findViewById(R.id.viewPager)).getCurrentItem());
        main.pause().stop().destroy();
    }

    @Test
    public void teamRowLinesUpWithOfficialAndSecretary() {
        CannedServer server = new CannedServer();
        ActivityController<MainActivity> main = messagesTab(server);
        View screen = main.get().getWindow().getDecorView();
        // The regex needs Official, Secretary and Team, each followed by |, in that order in what
        // texts returns.
        CannedServer.until(() -> texts(laidOut(screen)).matches("(?s).*Official\\|.*Secretary\\|.*Team\\|.*"));

        int[] official = new int[2], secretary = new int[2], team = new int[2];
        withText(screen, "Official").getLocationOnScreen(official);
        withText(screen, "Secretary").getLocationOnScreen(secretary);
        withText(screen, "Team").getLocationOnScreen(team);
        // All three rows must start at the same x position on screen.
        assertEquals(official[0], secretary[0]);
        assertEquals(official[0], team[0]);
        main.pause().stop().destroy();
    }
}
