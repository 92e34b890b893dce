/*
 * Tests for the pages inside the home tab's own pager. subTab logs in, builds MainActivity, finds
 * the home page's inner ViewPager inside the main pager's first page and moves it to a given page,
 * whose view the test then polls. Each poll re-runs layout() and reads the screen texts, then the
 * test taps items and checks the Intent that next() takes from the application. Page 1 is Global
 * by default but is the voice-live page when the config has is_radio set. closeMain destroys the
 * activity and clears the config after every test, so the config one test sets does not change
 * which pages the next one gets.
 */
package com.jalnorex.main.views;

import static com.jalnorex.main.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.ExploreAreaActivity;
import com.jalnorex.main.activity.ExploreLiveActivity;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.main.bean.ExploreAreaBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The home tab's sub-tabs: Global (areas, country lives), PK pairs, and voice live when the config turns it on. */
@RunWith(RobolectricTestRunner.class)
public class HomeSubTabsTest {

    /**
     * Null until subTab runs and again after closeMain, which checks for null before tearing it
     * down.
     */
    private static ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
        // Clears any config a test installed, such as the radio switch, which decides which
        // sub-tabs the home page builds.
        CommonAppConfig.getInstance().setConfig(null);
    }

    /** The home page's own pager, moved to the sub-tab. */
    private static View subTab(int index) {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The outer pager holds the main screen's tabs.
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        // Both pagers share the id viewPager, and findViewById also matches the view it is called
        // on, so the search starts from the outer pager's first child to reach the inner one.
        ViewPager home = pager.getChildAt(0).findViewById(R.id.viewPager);
        home.setCurrentItem(index);
        // Takes child order as page order, so the page at the given index must already be
        // attached.
        return home.getChildAt(index);
    }

    private static void layout(View view) {
        // A fixed 1080 by 1920 pass gives rows added by late server answers a size, which the text
        // checks and taps depend on.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps are throttled through one static time; an earlier tap must not swallow this one. */
    private static void tap(View view) {
        CannedServer.forgetEarlierTaps();
        view.performClick();
    }

    private static Intent next() {
        // Takes the next recorded started-activity intent from the queue, or null if none is left.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static LiveBean room(Intent intent) {
        // Fails unless the intent opens the audience screen, then hands back the room passed as
        // the liveBean extra.
        assertEquals(LiveAudienceActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("liveBean");
    }

    /** Nine areas, Land1..Land9 with codes C1..C9: the grid shows seven and "more" in the eighth place. */
    private static final String NINE_AREAS;
    static {
        // The JSON holds one outer array with one inner array of areas, matching the nested shape
        // used for Home.GetCountryList.
        StringBuilder areas = new StringBuilder("[[");
        for (int i = 1; i <= 9; i++) {
            // For i = 1 this appends {"name":"Land1","code":"C1"}; each later area is prefixed by
            // a comma.
            areas.append(i > 1 ? "," : "").append("{\"name\":\"Land").append(i).append("\",\"code\":\"C").append(i).append("\"}");
        }
        NINE_AREAS = areas + "]]";
    }

    @Test
    public void globalTabShowsGamesAreasAndCountryLivesAndOpensThem() {
        // Home.GetCountryList gets the nine areas, the games have images but no names, and four
        // country-live rooms have uids 11 to 14.
        new CannedServer().answer("Home.GetCountryList", NINE_AREAS)
                .answer("Game.GetGameListNew", "[{\"list\":[{\"id\":7,\"gameImage\":\"g7.png\"},{\"id\":9,\"gameImage\":\"g9.png\"}]}]")
                .answer("Home.GetCountryLive", "[{\"list\":[{\"uid\":\"11\"},{\"uid\":\"12\"},{\"uid\":\"13\"},{\"uid\":\"14\"}]}]");
        View global = subTab(1);
        RecyclerView list = global.findViewById(R.id.explore_refresh).findViewById(R.id.recyclerView);

        // Land7 is the last area the grid shows, and the room list must be visible before its rows
        // can be tapped.
        CannedServer.until(() -> { layout(global); return texts(global).contains("Land7|") && list.getVisibility() == View.VISIBLE; });
        // The texts are joined with a | after each one, so the string resource for "more" followed
        // by | matches a whole label.
        assertTrue(texts(global), texts(global).contains(RuntimeEnvironment.getApplication().getString(R.string.more) + "|"));
        // One cell for each of the two games in the answer.
        assertEquals(2, global.<RecyclerView>findViewById(R.id.item_main_explore_head_game_rv).getChildCount());
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();

        RecyclerView areaGrid = global.findViewById(R.id.item_main_explore_head_rv);
        // The third cell is Land3, so the area screen must receive code C3.
        tap(areaGrid.getChildAt(2));
        Intent lives = next();
        assertEquals(ExploreLiveActivity.class.getName(), lives.getComponent().getClassName());
        assertEquals("C3", ((ExploreAreaBean) lives.getParcelableExtra("exploreAreaBean")).getCode());

        // the fourth room sits in the grid under the three of the span strip: its cache index is 3
        CannedServer.until(() -> { layout(global); return list.findViewHolderForAdapterPosition(3) != null; });
        // Tapping the fourth room should open uid 14.
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        Intent enter = next();
        assertEquals("14", room(enter).getUid());
        // The position extra carries the same index 3 the view holder was found at.
        assertEquals(3, enter.getIntExtra("position", -1));
    }

    @Test
    public void globalTabMoreOpensAllAreasAndAnAreaShowsItsLives() {
        // The server is kept so its request log can be checked for the area code.
        CannedServer server = new CannedServer().answer("Home.GetCountryList", NINE_AREAS)
                .answer("Home.GetCountryLive", "[{\"list\":[{\"uid\":\"41\",\"title\":\"Harbour view\"}]}]");
        View global = subTab(1);
        CannedServer.until(() -> { layout(global); return texts(global).contains("Land7|"); });
        RecyclerView areaGrid = global.findViewById(R.id.item_main_explore_head_rv);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Child 7 is the eighth cell, the "more" entry, which opens the full area list instead of
        // an area.
        tap(areaGrid.getChildAt(7));
        Intent all = next();
        assertEquals(ExploreAreaActivity.class.getName(), all.getComponent().getClassName());

        // Builds the area screen from the intent "more" started, as the system would.
        ExploreAreaActivity areaScreen = Robolectric.buildActivity(ExploreAreaActivity.class, all).setup().get();
        View root = areaScreen.getWindow().getDecorView();
        CannedServer.until(() -> { layout(root); return texts(root).contains("Land9|"); });
        RecyclerView rows = areaScreen.findViewById(R.id.explore_area_rv).findViewById(R.id.recyclerView);
        // Row 8 of the full list is Land9, the ninth area.
        tap(rows.getChildAt(8));
        Intent lives = next();
        ExploreLiveActivity country = Robolectric.buildActivity(ExploreLiveActivity.class, lives).setup().get();
        View shown = country.getWindow().getDecorView();
        CannedServer.until(() -> { layout(shown); return texts(shown).contains("Harbour view|"); });
        // The country-live request must carry code C9 from the tapped area.
        assertTrue(server.asked.toString(), server.asked.toString().contains("code=C9"));
        RecyclerView grid = country.findViewById(R.id.explore_area_live_rv).findViewById(R.id.recyclerView);
        // The only room in the answer, uid 41.
        tap(grid.getChildAt(0));
        assertEquals("41", room(next()).getUid());
    }

    @Test
    public void pkTabShowsPairsAndEntersTheTappedSide() {
        // Two PK pairs; the second pair is Cid (uid 23) against Dot (uid 24) and has no gift
        // totals.
        new CannedServer().answer("Livepk.GetPkList", "[{\"list\":["
                + "{\"pk_user_1\":{\"uid\":\"21\",\"nickname\":\"Ann\",\"pk_gift_total\":\"30\"},\"pk_user_2\":{\"uid\":\"22\",\"nickname\":\"Ben\",\"pk_gift_total\":\"70\"}},"
                + "{\"pk_user_1\":{\"uid\":\"23\",\"nickname\":\"Cid\"},\"pk_user_2\":{\"uid\":\"24\",\"nickname\":\"Dot\"}}]}]");
        View pk = subTab(2);
        // Dot is the last name in the answer, so once it shows, both rows are bound.
        CannedServer.until(() -> { layout(pk); return texts(pk).contains("Dot|"); });
        assertTrue(texts(pk), texts(pk).contains("Ann|") && texts(pk).contains("Ben|"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        RecyclerView rows = pk.findViewById(R.id.home_pk_recycler).findViewById(R.id.recyclerView);
        // The right cover of the second row belongs to that pair's pk_user_2, uid 24.
        tap(rows.getChildAt(1).findViewById(R.id.item_pk_right_cover));
        Intent enter = next();
        assertEquals("24", room(enter).getUid());
        // Rooms entered from this page carry the source liveClass_PK.
        assertEquals("liveClass_PK", enter.getStringExtra("source"));
    }

    @Test
    public void voiceLiveTabComesWithTheRadioConfigAndShowsVoiceRooms() {
        // the launcher leaves the config it fetched
        CommonAppConfig.getInstance().setConfig(JSON.parseObject("{\"is_radio\":\"1\"}", ConfigBean.class));
        new CannedServer().answer("Home.GetVoiceRoomList", "[{\"list\":[{\"uid\":\"31\",\"user_nicename\":\"Viv\",\"title\":\"Night talk\"}]}]");
        // With is_radio set to "1", page 1 of the home pager is the voice-live list instead of
        // Global.
        View voice = subTab(1);
        CannedServer.until(() -> { layout(voice); return texts(voice).contains("Night talk|"); });
        assertTrue(texts(voice), texts(voice).contains("Night talk|"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        RecyclerView rows = voice.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        // The first row is the only room, uid 31.
        tap(rows.getChildAt(0));
        assertEquals("31", room(next()).getUid());
    }
}
