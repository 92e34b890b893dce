/*
 * Drives the room-management and go-live screens under Robolectric against canned service answers.
 * It checks the request parameters recorded in server.asked and what the screens show afterwards.
 * Each test builds an activity, clicks through it, then builds the next activity from the intent
 * the previous one started, so a flow crosses activities the way a user would. The OkHttp client
 * captured at construction and the anchor controller are shared with restore, which puts the
 * client back and destroys the anchor.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.main.CannedServer;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Room management: the kicked-users list of the user's own room, and the rooms he manages
 * for others, each opening that room's lists. Going live: the class the anchor picks from the
 * configured classes goes out with the new room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSideScreensTest {

    /**
     * Captured when the test instance is created, before any test body runs, so restore can put
     * back the client OkGo held before the test.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    /**
     * Set only by the go-live test; restore destroys it when present, and it stays null for the
     * other tests.
     */
    private ActivityController<LiveAnchorActivity> anchor;

    @After
    public void restore() {
        if (anchor != null) {
            anchor.destroy();
        }
        OkGo.getInstance().setOkHttpClient(network);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measuring with zero specs (unspecified, size 0) and then laying out at 1080 by 1920
        // makes the RecyclerView create its row views, so getChildAt has rows to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void ownRoomKickedUsersAreListedAndAKickIsUndone() {
        // Logs in as user 900; the kicked-list request must carry this id as liveuid, showing the
        // user's own room is meant.
        CommonAppConfig.getInstance().saveLogin("900", "tk1", true);
        CannedServer server = new CannedServer().answer("Live.getLiveBlack",
                "[{\"uid\":\"21\",\"user_nicename\":\"ann\"},{\"uid\":\"22\",\"user_nicename\":\"bob\"}]");
        RoomManageActivity manage = Robolectric.buildActivity(RoomManageActivity.class).setup().get();
        manage.findViewById(R.id.btn_user_black).performClick();
        // Builds the kicked-users screen from the intent the management screen started on the
        // click, as the system would.
        LiveBlackActivity black = Robolectric.buildActivity(LiveBlackActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        DialogFragment dialog = (DialogFragment) black.getSupportFragmentManager().findFragmentByTag("LiveKickListDialogFragment");
        RecyclerView list = dialog.getDialog().findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        // The adapter may still be null at first, hence the null check before waiting for both
        // canned entries.
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(server.asked.toString().contains("liveuid=900"));

        // Row 1 is the second entry, uid 22, so the cancel request must name touid=22 and the list
        // drops from 2 entries to 1.
        laidOut(list).getChildAt(1).findViewById(R.id.btn_delete).performClick();
        // The delete goes out only after the confirm button of the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        CannedServer.until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.asked.toString().contains("service=Live.cancelLiveBlack"));
        assertTrue(server.asked.toString().contains("touid=22"));
        assertEquals(1, list.getAdapter().getItemCount());

        // Back in the dialog finishes the hosting activity, not only the dialog.
        dialog.getDialog().findViewById(R.id.btn_back).performClick();
        CannedServer.until(black::isFinishing);
        assertTrue(black.isFinishing());
    }

    @Test
    public void aManagedRoomOpensItsMutedAndKickedLists() {
        CommonAppConfig.getInstance().saveLogin("900", "tk1", true);
        new CannedServer().answer("Live.getMyAdminRoomList", "[{\"liveuid\":\"77\",\"user_nicename\":\"zed\"}]");
        RoomManageActivity manage = Robolectric.buildActivity(RoomManageActivity.class).setup().get();
        ViewPager pager = manage.findViewById(R.id.viewPager);
        // Page 1 lists the rooms the user manages for others; it loads the one canned room,
        // liveuid 77.
        pager.setCurrentItem(1);
        RecyclerView rooms = ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.recyclerView);
        CannedServer.until(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 1);
        laidOut(rooms).getChildAt(0).performClick();

        RoomManageDetailActivity detail = Robolectric.buildActivity(RoomManageDetailActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        // The title is the room owner's nickname followed by the admin-room suffix string.
        assertEquals("zed" + StringResources.getString(R.string.live_admin_room),
                ((TextView) detail.findViewById(R.id.titleView)).getText().toString());
        detail.findViewById(R.id.btn_user_shut_up).performClick();
        Intent muted = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveShutUpActivity.class.getName(), muted.getComponent().getClassName());
        // Both lists open for the managed room's owner, 77, not for the logged-in user 900.
        assertEquals("77", muted.getStringExtra("liveUid"));
        detail.findViewById(R.id.btn_user_black).performClick();
        Intent kicked = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveBlackActivity.class.getName(), kicked.getComponent().getClassName());
        assertEquals("77", kicked.getStringExtra("liveUid"));
    }

    @Test
    public void theChosenLiveClassGoesOutWithTheNewRoom() {
        CommonAppConfig.getInstance().saveLogin("3008", "tk", true);
        UserBean user = new UserBean();
        user.setId("3008");
        CommonAppConfig.getInstance().setUser(user);
        CannedServer server = new CannedServer().answer("Home.getConfig",
                "[{\"liveclass\":[{\"id\":3,\"name\":\"Chat\"},{\"id\":7,\"name\":\"Music\"}]}]");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the anchor screen through its forward helper from a bare host activity; the screen
        // is then built from the started intent.
        LiveAnchorActivity.forward(home, 2, 0);
        anchor = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveAnchorActivity room = anchor.get();
        TextView classText = room.findViewById(R.id.live_class);
        classText.performClick();
        // The class picker is started for a result, which is fed back by hand below.
        ShadowActivity.IntentForResult choose = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(LiveChooseClassActivity.class.getName(), choose.intent.getComponent().getClassName());

        LiveChooseClassActivity chooser = Robolectric.buildActivity(LiveChooseClassActivity.class, choose.intent).setup().get();
        RecyclerView classes = chooser.findViewById(R.id.recyclerView);
        CannedServer.until(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 2);
        // Row 1 is Music, id 7, so the result and the later createRoom request must carry 7, not
        // the first class's 3.
        laidOut(classes).getChildAt(1).performClick();
        // Robolectric does not pass results between activities, so the picker's result intent is
        // delivered to the anchor explicitly.
        shadowOf(room).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("Music", classText.getText().toString());

        room.findViewById(R.id.btn_start_live).performClick();
        // Waits for the room-creation request, then checks that it carries the chosen class id.
        CannedServer.until(() -> server.asked.toString().contains("service=Live.createRoom"));
        assertTrue(server.asked.toString().contains("liveclassid=7"));
    }
}
