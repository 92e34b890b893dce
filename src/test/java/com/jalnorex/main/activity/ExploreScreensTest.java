/*
 * Walks through screens reached from the main tabs and from login, answering the network calls
 * each test needs through CannedServer and following the started intents by hand. Every screen is
 * built with a Robolectric controller, and each is recorded so closeScreens can destroy it after
 * the test: MainActivity in the static main field, the rest in opened. Rows are found by the texts
 * they show, after a forced 1080 by 1920 layout so the lists create their row views. After a tap,
 * next() reads the intent it started, and open() checks that intent's target before building the
 * screen from it.
 */
package com.jalnorex.main.activity;

import static com.jalnorex.main.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.hot.CompilationsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Screens opened from the entertainment centre, the hot tab's collections and the history button, and at login the country picker and the new user's recommended follows. */
@RunWith(RobolectricTestRunner.class)
public class ExploreScreensTest {

    /**
     * Static because the static tab() helper sets it; closeScreens destroys it and resets it to
     * null, so one test's MainActivity does not carry into the next.
     */
    private static ActivityController<MainActivity> main;
    /**
     * Holds every controller built through open(), plus login screens added directly, so teardown
     * reaches each of them in the order they were built.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    /**
     * The login is saved before MainActivity is built so it starts signed in; returning
     * getChildAt(index) relies on the pager's child at that index being the chosen page's view.
     */
    private static View tab(int index) {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        return pager.getChildAt(index);
    }

    /**
     * The assertion fails at once if a tap started some other screen than the one the test means
     * to open.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * RecyclerView creates row views only when it is laid out, so this forces an exact 1080 by
     * 1920 measure and layout pass.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The view with this id (0: the row itself) in the innermost list row, a RecyclerView's child, whose texts hold the given one and which has that id. */
    private static View within(View root, String text, int id) {
        // Children are searched before the node itself, so where lists nest inside rows, the
        // innermost matching row wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = within(((ViewGroup) root).getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        // A row needs both a RecyclerView parent and the text somewhere in its subtree; id 0
        // returns the row itself, any other id returns findViewById on the row, which is null if
        // the row lacks it.
        boolean row = root.getParent() instanceof RecyclerView && texts(root).contains(text);
        return !row ? null : id == 0 ? root : root.findViewById(id);
    }

    private static View row(View root, String text) {
        return within(root, text, 0);
    }

    /** Taps are throttled through one static time; an earlier tap must not swallow this one. */
    private static void tap(View view) {
        CannedServer.forgetEarlierTaps();
        view.performClick();
    }

    /**
     * Takes the oldest activity start recorded on the application, which is why tests clear that
     * queue first so next() returns the start their own tap caused.
     */
    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String roomUid(Intent intent) {
        assertEquals(LiveAudienceActivity.class.getName(), intent.getComponent().getClassName());
        // The uid comes from the LiveBean parcelable under "liveBean"; for example, the radio room
        // answered with uid 53 must give "53".
        return ((LiveBean) intent.getParcelableExtra("liveBean")).getUid();
    }

    private static View shown(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // Layout is redone on every check because rows that arrive from a canned reply need a new
        // pass before texts() can see them; the assertion message is the full text dump.
        CannedServer.until(() -> { layout(root); return texts(root).contains(text); });
        assertTrue(texts(root), texts(root).contains(text));
        return root;
    }

    /** The first cell of a screen's list, once the list shows one (these cells carry only pictures). */
    private static View firstCell(Activity screen) {
        View root = screen.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // isShown needs the list and all its ancestors to be visible, so a list that is present
        // but hidden does not count even if it has children.
        CannedServer.until(() -> { layout(root); return list.isShown() && list.getChildCount() > 0; });
        return list.getChildAt(0);
    }

    private View centre() {
        View centre = tab(2);
        // Waits for the Radio tile from the Play.GetCenter reply, then clears starts made while
        // the tab loaded, so next() sees only later taps.
        CannedServer.until(() -> { layout(centre); return texts(centre).contains("Radio|"); });
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return centre;
    }

    private static CannedServer centreServer() {
        // Play.GetCenter gives the Events and Radio tiles and the Chess night game room (uid 51);
        // Home.GetCountryLive gives the Beach walk room (uid 52).
        return new CannedServer().answer("Play.GetCenter", "[{\"tab\":[{\"id\":\"4\",\"name\":\"Events\"},{\"id\":\"5\",\"name\":\"Radio\"}],"
                + "\"game\":[],\"gameLive\":[{\"uid\":\"51\",\"title\":\"Chess night\"}]}]")
                .answer("Home.GetCountryLive", "[{\"list\":[{\"uid\":\"52\",\"title\":\"Beach walk\"}]}]");
    }

    @Test
    public void activityCentreTileListsActivitiesAndACardOpensItsPage() {
        // 1800000000 read as Unix seconds falls in 2027, which is the text the events screen is
        // expected to show.
        centreServer().answer("Play.GetActivity", "[{\"slide\":[{\"slide_url\":\"http://127.0.0.1/h5/event\",\"end_time\":\"1800000000\"}]}]");
        View centre = centre();
        tap(within(centre, "Events|", R.id.ll_all));
        ActivityCenterActivity events = open(ActivityCenterActivity.class, next());

        View root = shown(events, "2027");
        // The page this card starts must carry the reply's slide_url as the start of its url
        // extra.
        tap(root.findViewById(R.id.cl_all));
        assertTrue(next().getStringExtra("url").startsWith("http://127.0.0.1/h5/event"));
    }

    @Test
    public void radioTileListsVoiceRoomsAndARoomEnters() {
        centreServer().answer("Home.GetVoiceRoomList", "[{\"list\":[{\"uid\":\"53\",\"title\":\"Late show\"}]}]");
        View centre = centre();
        tap(within(centre, "Radio|", R.id.ll_all));
        RadioStationLiveListActivity radio = open(RadioStationLiveListActivity.class, next());

        View root = shown(radio, "Late show|");
        RecyclerView rooms = root.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        // The first laid-out row is the only room, uid 53 from the Home.GetVoiceRoomList reply.
        tap(rooms.getChildAt(0));
        assertEquals("53", roomUid(next()));
    }

    @Test
    public void moreLinksOpenTheHotAndGameLiveListsWhichEnterRooms() {
        CannedServer server = centreServer().answer("Home.getGameLiveList", "[{\"list\":[{\"uid\":\"54\",\"title\":\"Card duel\"}]}]");
        View centre = centre();
        // The hot "more" link is looked up in the row showing Beach walk, so that reply must have
        // rendered before the search.
        CannedServer.until(() -> { layout(centre); return texts(centre).contains("Beach walk|"); });
        tap(within(centre, "Beach walk|", R.id.tv_hot_more));
        GlobalHotOrGameListActivity hot = open(GlobalHotOrGameListActivity.class, next());
        // The first cell of the hot list must enter room 52, the uid from the Home.GetCountryLive
        // answer.
        tap(firstCell(hot).findViewById(R.id.rl_all));
        assertEquals("52", roomUid(next()));

        // The centre tab is still alive behind the opened list, so its game "more" link can be
        // tapped without rebuilding the tab.
        tap(within(centre, "Chess night|", R.id.tv_game_live_more));
        GlobalHotOrGameListActivity games = open(GlobalHotOrGameListActivity.class, next());
        tap(firstCell(games).findViewById(R.id.rl_all));
        assertEquals("54", roomUid(next()));
        // Confirms the second list was loaded through Home.getGameLiveList, whose room 54 was just
        // entered.
        assertTrue(server.asked.toString(), server.asked.toString().contains("service=Home.getGameLiveList"));
    }

    @Test
    public void hotCollectionOpensItsRoomsWhichEnter() {
        // Collection 9 is listed on the hot tab; the regex below requires id=9 to follow the
        // Home.GetCollection service name in the logged requests.
        CannedServer server = new CannedServer().answer("Home.GetHot", "[{\"entrance\":{},\"liveclass\":[],"
                + "\"collection\":[{\"id\":\"9\",\"sort\":\"1\",\"type\":1,\"title\":\"Best singers\"}],\"list\":[{\"uid\":\"1\"},{\"uid\":\"2\"}]}]")
                .answer("Home.GetCollection", "[{\"list\":[{\"uid\":\"55\",\"title\":\"Opera live\"}]}]");
        View hot = tab(0);
        CannedServer.until(() -> { layout(hot); return texts(hot).contains("Best singers|"); });
        // Starts made while the hot tab loaded are cleared, so next() returns the collection
        // screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(row(hot, "Best singers|").findViewById(R.id.imageView));
        CompilationsActivity collection = open(CompilationsActivity.class, next());

        View root = shown(collection, "Opera live|");
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=Home.GetCollection.*id=9.*"));
        tap(((RecyclerView) root.findViewById(R.id.recyclerView)).getChildAt(0));
        // 55 is the uid in the Home.GetCollection reply, the only room in the collection.
        assertEquals("55", roomUid(next()));
    }

    @Test
    public void historyButtonListsWatchedAnchorsOpensOneAndClearsTheList() throws Exception {
        CannedServer server = new CannedServer().answer("Home.GetWatchRecord",
                "[{\"day\":\"Today\",\"sons\":[{\"liveid\":\"61\",\"uid\":\"61\",\"user_nicename\":\"Gus\"}]}]");
        View square = tab(1);
        // Clears the starts queued while the square tab loaded, so next() returns the history
        // screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        square.findViewById(R.id.btn_history).performClick();
        LiveLookHistoryActivity history = open(LiveLookHistoryActivity.class, next());

        View root = shown(history, "Gus|");
        // Called just before the row tap, whose start is read only after the main looper idles.
        CannedServer.routeFromThisApplication();
        tap(within(root, "Gus|", R.id.rl_contain));
        // Idling runs any work the tap posted, so the start exists before next() reads it.
        ShadowLooper.idleMainLooper();
        Intent home = next();
        // 61 is the uid of Gus in the Home.GetWatchRecord reply.
        assertEquals("61", home.getStringExtra("toUid"));

        history.findViewById(R.id.tv_clear).performClick();
        ShadowLooper.idleMainLooper();
        // Fragment transactions are committed through the main looper, which is why the looper is
        // idled before the dialog is looked up by its tag.
        DialogFragment ask = (DialogFragment) history.getSupportFragmentManager()
                .findFragmentByTag("HistoryDeleteDialogFragment");
        ask.getDialog().findViewById(R.id.btn_confirm).performClick();
        // The clear button going GONE marks that the clear was handled; the checks after it prove
        // the request was sent and the Gus row is gone.
        CannedServer.until(() -> history.findViewById(R.id.tv_clear).getVisibility() == View.GONE);
        assertTrue(server.asked.toString(), server.asked.toString().contains("service=Home.SetWatchRecordClear"));
        assertTrue(texts(root), !texts(root).contains("Gus|"));
    }

    @Test
    public void countryPickerListsCountriesAndThePickReturnsToTheLoginScreen() {
        new CannedServer().answer("Home.GetCountry", "[{\"country_name\":\"Brazil\",\"code\":\"55\"},{\"country_name\":\"Albania\",\"code\":\"355\"}]");
        ActivityController<LoginPhoneActivity> login = Robolectric.buildActivity(LoginPhoneActivity.class).setup();
        opened.add(login);
        TextView code = login.get().findViewById(R.id.tv_county);
        // The code field must show +55 before the picker is opened.
        CannedServer.until(() -> code.getText().toString().equals("+55"));
        code.performClick();
        // The picker is started for a result from the login activity, so its intent is read from
        // that activity's shadow, not the application's.
        Intent pick = Shadows.shadowOf(login.get()).getNextStartedActivityForResult().intent;
        CountyActivity countries = open(CountyActivity.class, pick);

        View root = shown(countries, "Albania|");
        tap(row(root, "Albania|"));
        assertTrue(countries.isFinishing());
        // The picker's result code and intent are passed back to the login screen by hand, which
        // must then show Albania's 355 as "+355".
        Shadows.shadowOf(login.get()).receiveResult(pick, Shadows.shadowOf(countries).getResultCode(), Shadows.shadowOf(countries).getResultIntent());
        assertEquals("+355", code.getText().toString());
    }

    @Test
    public void newUserSendsAFirstProfileThenFollowsTheTickedRecommendedAnchorsOnEnter() {
        CannedServer server = new CannedServer()
                .answer("Login.userLogin", "[{\"id\":\"1001\",\"token\":\"tk1\",\"isreg\":1}]")
                .answer("User.getBaseInfo", "[{\"id\":\"1001\",\"user_nicename\":\"Ann\"}]")
                .answer("User.updateFields", "[]")
                .answer("Home.getRecommend", "[{\"id\":\"71\",\"user_nicename\":\"Kim\"},{\"id\":\"72\",\"user_nicename\":\"Lou\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidateCodeActivity.class)
                .putExtra("county", "86").putExtra("phoneNum", "13800000000");
        // The code screen is built with the county and phone number extras, and completing the
        // code triggers the Login.userLogin call answered above with isreg 1.
        ActivityController<ValidateCodeActivity> code = Robolectric.buildActivity(ValidateCodeActivity.class, intent).setup();
        opened.add(code);
        code.get().onCodeComplete("4321");
        // The recommend screen is started from the code activity, so its intent is awaited and
        // read from that activity's shadow.
        CannedServer.until(() -> Shadows.shadowOf(code.get()).peekNextStartedActivity() != null);
        RecommendActivity recommend = open(RecommendActivity.class, Shadows.shadowOf(code.get()).getNextStartedActivity());

        ((TextView) recommend.findViewById(R.id.edit)).setText("Ann");
        tap(recommend.findViewById(R.id.btn_female));
        tap(recommend.findViewById(R.id.btn_next));
        View root = shown(recommend, "Lou|");
        // The updateFields body is URL-encoded JSON (%22 quote, %3A colon, %2C comma), so the
        // regex requires user_nicename "Ann" followed by sex "2" after the female button was
        // picked.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=User.updateFields.*user_nicename%22%3A%22Ann%22%2C%22sex%22%3A%222.*"));
        tap(row(root, "Lou|"));
        root.findViewById(R.id.fl_top).findViewById(R.id.btn_enter).performClick();
        CannedServer.until(recommend::isFinishing);
        // touid=72 must not be followed by a comma, so no further id comes after Lou's 72 in the
        // follow request.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=Home.attentRecommend.*touid=72[^,].*"));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(recommend).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFirstProfileShowsWhatSignInGaveAndTheScreensEnterGoesToMain() {
        // The server is created with no answers before any screen runs.
        new CannedServer();
        // The launching activity is only built, not set up; the start it makes lands on the
        // application queue that next() reads.
        RecommendActivity.start(Robolectric.buildActivity(Activity.class).get(), false, "http://127.0.0.1/a.png", "Ann", 2);
        RecommendActivity recommend = open(RecommendActivity.class, next());

        shown(recommend, "Ann|");
        tap(recommend.findViewById(R.id.btn_enter));
        assertTrue(recommend.isFinishing());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
