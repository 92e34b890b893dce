/*
 * Robolectric tests of the contribution ranking screen for uid 1001, opened from the user centre
 * with the contributeAnchor and contributeFromUserCenter extras. Each test signs in, creates a
 * CannedServer and builds the activity. It then polls with CannedServer.until until the screen or
 * the recorded request text reaches the expected state. The first test checks the rendered rank
 * and row count against a canned Home.getContribute reply. The second taps the outer tab group and
 * then a page's own tab group, and checks the period and type parameters of the requests that
 * follow.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.live.R;
import com.jalnorex.main.CannedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Contribution ranks from the Me tab: the day's anchor ranking shows its top three, the rest, and my own place. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveContributeActivityTest {

    @Test
    public void listsTheDayRankAndMyPlace() {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        // The canned list has four users, and the self object carries ranking 3 with isranking 1,
        // which the screen renders as the My rank line checked below.
        CannedServer server = new CannedServer().answer("Home.getContribute", "[{\"list\":["
                + "{\"uid\":\"5\"},{\"uid\":\"6\"},{\"uid\":\"7\"},{\"uid\":\"8\",\"user_nicename\":\"Bob\"}],"
                + "\"self\":{\"uid\":\"1001\",\"user_nicename\":\"Me\",\"ranking\":\"3\",\"isranking\":1}}]");
        // contributeType is empty and the rank type is the anchor ranking, which the request check
        // below expects to go out as type=2 with touid=1001.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveContributeActivity.class).putExtra("toUid", "1001")
                .putExtra("contributeType", "").putExtra("contributeRankType", "contributeAnchor")
                .putExtra("contributeFromType", "contributeFromUserCenter");
        LiveContributeActivity activity = Robolectric.buildActivity(LiveContributeActivity.class, open).setup().get();
        // The rank text fills in only after the canned reply arrives, so the wait checks both that
        // the view exists and that it already holds text.
        CannedServer.until(() -> activity.findViewById(R.id.tv_rank) != null
                && ((TextView) activity.findViewById(R.id.tv_rank)).length() > 0);
        assertEquals("My rank: 3", ((TextView) activity.findViewById(R.id.tv_rank)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Four list entries give two adapter items: one head row for uids 5, 6 and 7, and one row
        // for Bob.
        assertEquals(2, list.getAdapter().getItemCount()); // the top three share the head row
        // (?s) lets . cross line breaks, so the parameters may sit anywhere in the recorded text,
        // as long as period=day comes before touid and type.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*&period=day&.*&touid=1001&type=2&.*"));
    }

    @Test
    public void theTabsOpenTheContributorsRankAndTheMonth() {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        CannedServer server = new CannedServer();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveContributeActivity.class).putExtra("toUid", "1001")
                .putExtra("contributeType", "").putExtra("contributeRankType", "contributeAnchor")
                .putExtra("contributeFromType", "contributeFromUserCenter");
        ActivityController<LiveContributeActivity> screen = Robolectric.buildActivity(LiveContributeActivity.class, open).setup();
        ViewGroup pages = screen.get().findViewById(R.id.viewPager);
        ((ViewGroup) screen.get().findViewById(R.id.tab_group)).getChildAt(1).performClick();
        // Tapping the second outer tab switches to the other ranking, whose request carries type=1
        // with the day period.
        CannedServer.until(() -> server.asked.toString().contains("type=1"));
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*&period=day&.*&type=1&.*"));

        // The inner tab group pressed next is looked up inside the first page view of the view
        // pager, not in the activity's own tab group.
        CannedServer.forgetEarlierTaps();
        ((ViewGroup) pages.getChildAt(0).findViewById(R.id.tab_group)).getChildAt(1).performClick();
        CannedServer.until(() -> server.asked.toString().contains("period=month"));
        // The month request still names touid=1001 with type=2, so it comes from the anchor
        // ranking page.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*&period=month&.*&touid=1001&type=2&.*"));
        // The controller is kept in this test so the activity is paused, stopped and destroyed
        // before the next test runs.
        screen.pause().stop().destroy();
    }
}
