/*
 * Drives the blacklist, live-start reminder and phone-login screens under Robolectric, with a
 * CannedServer that answers each service name with a fixed JSON reply. Each test opens a screen,
 * taps what a user would tap, reads the intent that tap started and opens the next screen from
 * that intent, so navigation and requests are checked in one pass. Activities opened through open
 * go into a shared list that closeAll destroys after every test. settle lays a RecyclerView out so
 * its rows exist as children. Tests poll with CannedServer.until until the UI shows the reply,
 * then search the recorded request text for the expected service and parameters.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Dispatcher;

/** Blacklist, live-start reminders and phone login, each reached the way the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileListsTest {

    /**
     * Controllers of every activity opened through open, kept so that closeAll can destroy them;
     * host activities built directly with Robolectric.buildActivity are not added here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after every test and destroys each tracked activity in the order it was opened, so
     * lifecycle teardown runs for screens the test left open.
     */
    @After
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    /**
     * setup drives the activity through create, start and resume and makes it visible, so its
     * views exist on return; the intent may be null, as for the settings and welcome screens.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * A RecyclerView adds no child rows until it has been laid out, so getChildAt(0) would return
     * null; measure(0, 0) passes unspecified specs and layout fixes a 1080x1920 box. The list is
     * returned so calls can be chained.
     */
    private static RecyclerView settle(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void unblockingFromTheSettingsBlacklistRemovesTheUsers() throws Exception {
        // Stores uid 1001 and token tk1 as the logged-in user before any screen sends a request.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // The settings list has a single Blacklist row, the blacklist holds Bob (3003) and Cy
        // (4004), and every setBlack call gets the same reply.
        CannedServer server = new CannedServer()
                .answer("User.getPerSetting", "[{\"id\":8,\"name\":\"Blacklist\"}]")
                .answer("User.GetBlackList", "[{\"id\":\"3003\",\"user_nicename\":\"Bob\"},{\"id\":\"4004\",\"user_nicename\":\"Cy\"}]")
                .answer("User.setBlack", "[{\"isblack\":0,\"blacklist\":\"\"}]");
        SettingActivity settings = open(SettingActivity.class, null);
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        // The adapter only appears once the settings reply has arrived; laying out earlier would
        // yield no row to click.
        CannedServer.until(() -> rows.getAdapter() != null);
        // Row 0 is the only row, Blacklist; Robolectric records the activity it starts instead of
        // launching it, so the intent is read and opened by hand below.
        settle(rows).getChildAt(0).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BlackActivity.class.getName(), next.getComponent().getClassName());

        BlackActivity black = open(BlackActivity.class, next);
        RecyclerView list = black.findViewById(com.jalnorex.common.R.id.recyclerView);
        // Two children means both blacklisted users are bound: row 0 is Bob, row 1 is Cy.
        CannedServer.until(() -> list.getChildCount() == 2);
        CannedServer.forgetEarlierTaps();
        // The first delete hits Bob; waiting for one child before the second tap makes that tap
        // land on Cy's row and not on a Bob row that has not yet been removed.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        CannedServer.until(() -> list.getChildCount() == 1);
        CannedServer.forgetEarlierTaps();
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Waits on the adapter's item count because a count of zero items is what the assertion
        // below checks.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        String asked = server.asked.toString();
        // (?s) lets .* cross line breaks, so the pattern requires two setBlack requests in the
        // log, the one for 3003 before the one for 4004.
        assertTrue(asked, asked.matches("(?s).*service=User.setBlack.*touid=3003.*service=User.setBlack.*touid=4004.*"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void unblockingTwoUsersBeforeTheRepliesComeRemovesThoseTwo() {
        // The qualifiers give 360x640 dp at xxhdpi (3x), that is 1080x1920 px, so the swipe x
        // coordinates 900 and 400 both fall inside a row.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer()
                .answer("User.GetBlackList", "[{\"id\":\"3003\",\"user_nicename\":\"Bob\"},{\"id\":\"4004\",\"user_nicename\":\"Cy\"},{\"id\":\"5005\",\"user_nicename\":\"Dee\"}]")
                .answer("User.setBlack", "[{\"isblack\":0,\"blacklist\":\"\"}]");
        // the server answers one request at a time, in the order asked
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .dispatcher(new Dispatcher(Executors.newSingleThreadExecutor(task -> {
                    // The single worker thread is a daemon, so the executor, which is never shut
                    // down, does not keep the test JVM alive.
                    Thread thread = new Thread(task);
                    thread.setDaemon(true);
                    return thread;
                }))).build());
        // A bare Activity serves as the launcher for BlackActivity.start, so the test opens the
        // intent the app itself builds.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        BlackActivity.start(host);
        BlackActivity black = open(BlackActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = black.findViewById(com.jalnorex.common.R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The laid-out root is kept so the whole window can be laid out again once rows have been
        // removed.
        View screen = Finger.layOut(black.getWindow().getDecorView());

        // Bob's and Cy's rows are swiped open and unblocked before either reply is in
        for (int row = 0; row < 2; row++) {
            View item = list.getChildAt(row);
            // Each swipe goes down at x 900 and first moves 50 px left to 850 to begin the drag.
            // It then moves to 400 and lifts there, leaving the row slid open so that tv_delete
            // can be tapped. All events use y 50, in the row's own coordinates.
            long now = SystemClock.uptimeMillis();
            item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 50, 0));
            item.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 850, 50, 0));
            item.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 400, 50, 0));
            item.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 400, 50, 0));
            Finger.tap(item.findViewById(R.id.tv_delete));
        }
        // After both replies only one row is left out of the three.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 1);
        // Lays out again so getChildAt(0) is the row still bound to the remaining item, not a
        // recycled view.
        Finger.layOut(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        // Dee, the third user, is the one left; this shows that the two removed rows are the two
        // that were tapped, not whatever sat at positions 0 and 1 after the first removal shifted
        // the list.
        assertEquals("Dee", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void liveRemindSwitchOfAFollowedUserIsSent() {
        // Fay (3003) is the only followed user, with remind 0, and setRemind gets an empty list as
        // its reply.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer()
                .answer("User.getFollowsList", "[{\"id\":\"3003\",\"touid\":\"3003\",\"user_nicename\":\"Fay\",\"remind\":0}]")
                .answer("User.setRemind", "[]");
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        ContactsActivity.start(host, 2);
        ContactsActivity contacts = open(ContactsActivity.class, shadowOf(host).getNextStartedActivity());

        // The live-remind entry on the contacts screen starts LiveOpenRemindActivity, which the
        // test then opens from the recorded intent.
        contacts.findViewById(R.id.tv_live_remind).performClick();
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(LiveOpenRemindActivity.class.getName(), next.getComponent().getClassName());
        LiveOpenRemindActivity remind = open(LiveOpenRemindActivity.class, next);
        RecyclerView list = remind.findViewById(com.jalnorex.common.R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        CheckBox check = settle(list).getChildAt(0).findViewById(R.id.check);
        // remind 0 in the reply shows as an unchecked box.
        assertTrue(!check.isChecked());
        check.performClick();
        // Waits for both the setRemind request in the log and a checked box, and lays the list out
        // again on each poll because a rebind can put a new view in row 0.
        CannedServer.until(() -> server.asked.indexOf("service=User.setRemind") >= 0 && settle(list).getChildAt(0).<CheckBox>findViewById(R.id.check).isChecked());
        assertTrue(settle(list).getChildAt(0).<CheckBox>findViewById(R.id.check).isChecked());
        // Searching only from the setRemind request onward keeps touid=3003 from matching an
        // earlier request such as the follows-list call.
        assertTrue(server.asked.substring(server.asked.indexOf("service=User.setRemind")).contains("touid=3003"));
    }

    @Test
    public void phoneLoginAsksForACodeForTheDefaultCountry() {
        // No login is stored for this test; the country list has a single entry with code 63.
        CannedServer server = new CannedServer()
                .answer("Home.GetCountry", "[{\"code\":\"63\",\"flag\":\"f.png\",\"country_name\":\"Philippines\"}]")
                .answer("Login.getCode", "[]");
        LoginPreActivity welcome = open(LoginPreActivity.class, null);
        // The empty body drains every intent queued while the welcome screen opened, so the next
        // read returns only the intent from the mobile-login tap.
        while (shadowOf(welcome).getNextStartedActivity() != null) {
            // the permission request made on opening
        }
        welcome.findViewById(R.id.ll_login_mobile).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());

        LoginPhoneActivity phone = open(LoginPhoneActivity.class, next);
        TextView county = phone.findViewById(R.id.tv_county);
        // The country label reads "+63" only after the GetCountry reply has been applied, with a
        // plus sign before the code.
        CannedServer.until(() -> "+63".contentEquals(county.getText()));
        ((EditText) phone.findViewById(R.id.edit_phone)).setText("9171234567");
        phone.findViewById(R.id.btn_login).performClick();
        // peek leaves the intent in the queue, so the poll doesn't consume it;
        // getNextStartedActivity below then takes it.
        CannedServer.until(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent code = shadowOf(phone).getNextStartedActivity();
        assertEquals(ValidateCodeActivity.class.getName(), code.getComponent().getClassName());
        // The extra carries the bare code 63, without the plus sign the label shows.
        assertEquals("63", code.getStringExtra("county"));
        assertEquals("9171234567", code.getStringExtra("phoneNum"));
        // Starts at the getCode request so that code=63 and the mobile number are matched in that
        // request and not in the earlier GetCountry call.
        String sent = server.asked.substring(server.asked.indexOf("service=Login.getCode"));
        assertTrue(sent, sent.contains("mobile=9171234567") && sent.contains("code=63"));
    }
}
