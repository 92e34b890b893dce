/*
 * Tests for the main screen's tabs, each started through tab(index), which logs in, builds
 * MainActivity and switches the outer pager: index 1 is the square, 2 the entertainment centre and
 * 4 Me. Each test answers the calls it needs from a CannedServer, then polls the tab's texts, each
 * followed by |, until the answer shows. It then clicks and checks the server's request log, the
 * latest toast or the next started Intent. closeMain destroys the activity after each test and
 * resets the field.
 */
package com.jalnorex.main.views;

import static com.jalnorex.main.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.ActivePubActivity;
import com.jalnorex.main.activity.DayRecommendActivity;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.main.activity.me.PrivateChatAssistantActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs: square follow feed, dynamics and posting one, entertainment centre, Me grid. */
@RunWith(RobolectricTestRunner.class)
public class MainFeedsTest {

    private static ActivityController<MainActivity> main;

    /** A main screen left alive keeps hearing the next test's events: each test closes its own. */
    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    private static View tab(int index) {
        // Stores a login before MainActivity is built, so it opens as a logged-in session.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        // Takes child order in the pager as tab order.
        return pager.getChildAt(index);
    }

    @Test
    public void followFeedShowsFollowedAnchorsLiveAndRecommendedRooms() {
        // Eve comes from the followed anchors and Rex from the batch of recommended rooms, which
        // is wrapped in a nested array.
        new CannedServer().answer("Home.GetFollow", "[{\"list\":[{\"uid\":\"7\",\"user_nicename\":\"Eve\"}]}]")
                .answer("Home.GetliveBatch", "[[{\"uid\":\"8\",\"user_nicename\":\"Rex\"}]]");
        View square = tab(1);
        ((ViewPager) square.findViewById(R.id.viewPager)).setCurrentItem(0);

        // The test waits for Rex, then checks that Eve is also shown.
        CannedServer.until(() -> texts(square).contains("Rex|"));
        assertTrue(texts(square), texts(square).contains("Eve|"));
    }

    @Test
    public void dynamicsFeedShowsPostsLikesTheFirstLikeAndRefusesAnEmptyComment() {
        // One dynamic, id 55 by Bob; the like answer reports islike 1 with one like.
        CannedServer server = new CannedServer().answer("Dynamic.GetRecommendDynamicsV2",
                "[{\"id\":\"55\",\"uid\":\"2002\",\"title\":\"Sunny day\",\"userinfo\":{\"user_nicename\":\"Bob\"}}]")
                .answer("Dynamic.addLike", "[{\"islike\":\"1\",\"likes\":\"1\"}]");
        View square = tab(1);

        CannedServer.until(() -> texts(square).contains("Bob|"));
        assertTrue(texts(square), texts(square).contains("Sunny day|"));
        square.findViewById(R.id.iv_like).performClick();
        // Waits for the like label to show the count 1 from the addLike answer.
        CannedServer.until(() -> texts(square).contains("Activities1Like|"));
        // The addLike request must name dynamic 55, found later in the same log after the service
        // name.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*Dynamic\\.addLike.*dynamicid=55.*"));

        // Sending a comment with no text typed should only show the empty-content toast.
        square.findViewById(R.id.iv_comment_right).performClick();
        assertEquals(square.getContext().getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        // No comment request may reach the server.
        assertFalse(server.asked.toString(), server.asked.toString().contains("Dynamic.setComment"));
    }

    @Test
    public void releaseButtonPublishesATextPostAndTheFeedReloads() {
        // No answers are set up.
        CannedServer server = new CannedServer();
        View square = tab(1);
        // The release button starts ActivePubActivity, which is then built from that intent.
        square.findViewById(R.id.btn_square_release).performClick();
        Intent publish = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivePubActivity pub = Robolectric.buildActivity(ActivePubActivity.class, publish).setup().get();
        ((EditText) pub.findViewById(R.id.edit_content)).setText("Hello all");
        pub.findViewById(R.id.btn_publish).performClick();

        // The publish screen finishes once the post went through.
        CannedServer.until(pub::isFinishing);
        // The order in the regex requires the post with its title, whose space is sent as %20, to
        // come before the recommended feed is fetched again.
        String reload = "(?s).*service=Dynamic.setDynamic.*title=Hello%20all.*service=Dynamic.GetRecommendDynamicsV2.*";
        CannedServer.until(() -> server.asked.toString().matches(reload));
        assertTrue(server.asked.toString(), server.asked.toString().matches(reload));
    }

    @Test
    public void entertainmentCentreShowsTilesAndHotRoomsAndOpensATile() {
        // One tile named Daily picks, an empty game list, and one hot room by Dan.
        new CannedServer().answer("Play.GetCenter", "[{\"tab\":[{\"id\":\"1\",\"name\":\"Daily picks\"}],\"game\":[]}]")
                .answer("Home.GetCountryLive", "[{\"list\":[{\"uid\":\"9\",\"user_nicename\":\"Dan\"}]}]");
        View centre = tab(2);

        CannedServer.until(() -> texts(centre).contains("Dan|") && texts(centre).contains("Daily picks|"));
        View tile = centre.findViewById(R.id.ll_all);
        // The tile should open the daily recommendation screen.
        tile.performClick();
        assertEquals(DayRecommendActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabGridOpensAnItemByItsIdOrElseItsLink() {
        // Helper and Rules share id 17, but only Rules has an href, so the tap target depends on
        // the href; items 98 and 99 fill the grid.
        new CannedServer().answer("User.getBaseInfo", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"list\":[[{\"id\":17,\"name\":\"Helper\"},"
                + "{\"id\":17,\"name\":\"Rules\",\"href\":\"http://127.0.0.1/h5/rules\"},{\"id\":98,\"name\":\"L\"},{\"id\":99,\"name\":\"R\"}]]}]");
        View me = tab(4);
        RecyclerView grid = me.findViewById(R.id.recyclerView);
        // An earlier test's user may be cached, and the grid shows its items until this answer arrives.
        CannedServer.until(() -> { grid.measure(0, 0); grid.layout(0, 0, 1080, 1920); return row(grid, "Helper") != null; });
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();

        row(grid, "Helper").performClick();
        assertEquals(PrivateChatAssistantActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        row(grid, "Rules").performClick();
        // The item's link is opened with a query added after a ?.
        assertTrue(app.getNextStartedActivity().getStringExtra("url").startsWith("http://127.0.0.1/h5/rules?"));
    }

    /**
     * Returns the first visible grid child whose texts contain the name followed by |, or null if
     * none does.
     */
    private static View row(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name + "|")) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }
}
