/*
 * Robolectric tests that open the main screen with a saved login, answer its server calls from a
 * CannedServer, and check what the home tab's pages show. start() builds MainActivity and returns
 * the window's decor view, which every lookup goes through. shown() lays that view out again
 * before each search, so a test can poll with CannedServer.until until a text appears. tap()
 * refuses hidden or zero-sized views and clears the click throttle before clicking. closeMain ends
 * the activity that start() stored after each test.
 */
package com.jalnorex.main.views;

import static com.jalnorex.main.ScreenTexts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home tab's pages: a Hot class chip shows that class's rooms; the Global page's games show their names and a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class HomeSubPagesTest {

    /**
     * Static and set by start(); closeMain runs it down after every test.
     */
    private static ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        // Walks the activity through pause, stop and destroy in lifecycle order, so each test ends
        // with its main screen gone.
        main.pause().stop().destroy();
    }

    private static View start() {
        // Stores uid 1001 and token tk1 before the activity is built, so MainActivity starts as a
        // logged-in session.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get().getWindow().getDecorView();
    }

    private static TextView shown(View root, String text) {
        // Views filled in by a later server answer only get a size and position after a new
        // measure and layout pass, so the lookup runs one at a fixed 1080 by 1920 each time.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TextView found = withText(root, text);
        // Returns null both when no view has the text and when one has it but is hidden, so
        // callers can use null to mean "not on screen yet".
        return found != null && found.isShown() ? found : null;
    }

    private static void tap(View view) {
        // Fails the test instead of clicking a view a user could not reach, because performClick
        // alone would fire on a hidden or empty view.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // Resets the shared click-throttle time, so a click from earlier in the test is not taken
        // as a double tap that swallows this one.
        CannedServer.forgetEarlierTaps();
        view.performClick();
    }

    @Test
    public void aHotClassChipShowsThatClassesRooms() {
        // The first answer gives one live class, Music with id 11, and one room, so the chip can
        // be found.
        CannedServer server = new CannedServer().answer("Home.GetHot",
                "[{\"entrance\":{},\"liveclass\":[{\"id\":11,\"name\":\"Music\"}],\"list\":[{\"uid\":\"7\",\"title\":\"room A\"}]}]");
        View root = start();
        CannedServer.until(() -> shown(root, "Music") != null);
        // From now on Home.GetHot returns only Piano night, so seeing that room proves the list
        // was fetched again after the tap.
        server.answer("Home.GetHot", "[{\"entrance\":{},\"liveclass\":[],\"list\":[{\"uid\":\"21\",\"title\":\"Piano night\"}]}]");

        // The chip's label is a child of the clickable view, so the click goes to its parent.
        tap((View) shown(root, "Music").getParent());
        CannedServer.until(() -> shown(root, "Piano night") != null);
        assertTrue(server.asked.toString(), shown(root, "Piano night") != null);
        // With (?s), .* also crosses line breaks in the request log, while [^\n]* keeps type=11 on
        // the same line as the Home.GetHot request, so class id 11 went with that call.
        assertTrue(server.asked.toString().matches("(?s).*service=Home.GetHot[^\n]*type=11.*"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void globalGamesShowTheirNamesAndATapOpensTheGame() {
        // Two games, id 7 and id 9, each with a name and an image.
        new CannedServer().answer("Game.GetGameListNew", "[{\"list\":[{\"id\":7,\"gameName\":\"Lucky Wheel\",\"gameImage\":\"g7.png\"},"
                + "{\"id\":9,\"gameName\":\"Fruit party\",\"gameImage\":\"g9.png\"}]}]");
        View root = start();
        // The Global page is reached by tapping its tab label.
        tap(shown(root, "Global"));
        CannedServer.until(() -> shown(root, "Fruit party") != null);
        TextView name = shown(root, "Lucky Wheel");
        // An ellipsis count of 0 on every line means no part of the name was cut; the 360dp by
        // 640dp screen and native graphics make the text measure as on a device.
        for (int line = 0; line < name.getLineCount(); line++) {
            assertEquals("Lucky Wheel is cut", 0, name.getLayout().getEllipsisCount(line));
        }
        // Drops intents started earlier, so the next started activity is the one the game tap
        // opens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The second game, id 9, is tapped through the clickable parent of its name.
        tap((View) shown(root, "Fruit party").getParent());
        Intent game = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(9, game.getIntExtra("game_id", 0));
        // The assertion message is the URL itself, so a failure shows what was built; the trailing
        // & checks that gameId=9 is followed by more parameters.
        assertTrue(game.getStringExtra("url"), game.getStringExtra("url").contains("/jalnorex/api/gameApp/start?gameId=9&"));
    }
}
