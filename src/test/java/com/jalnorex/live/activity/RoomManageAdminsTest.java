/*
 * Robolectric tests of room management for signed-in user 900. RoomManageActivity's admin control
 * and My room tab start LiveAdminListActivity and RoomManageDetailActivity, whose intents are
 * caught from the manage screen and used to build them. Canned answers give the admin list with a
 * total, the setAdmin result and the rooms the user manages. The admin count reads as listed rows
 * over the total: two rows of a total of five give (2/5), and after one removal (1/5).
 */
package com.jalnorex.live.activity;

import static com.jalnorex.main.ScreenTexts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.live.R;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Room management, admins: from "my live room" the admins of the user's own room are listed
 * with their count; removing one asks the server and drops the row once it says they are no
 * longer admin.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManageAdminsTest {

    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void ownRoomAdminsAreListedAndOneIsRemoved() {
        // Signs in 900, the id the admin list request must carry as liveuid.
        CommonAppConfig.getInstance().saveLogin("900", "tk1", true);
        CannedServer server = new CannedServer()
                .answer("Live.getAdminList", "[{\"list\":[{\"uid\":\"21\",\"user_nicename\":\"ann\"},"
                        + "{\"uid\":\"22\",\"user_nicename\":\"bob\"}],\"total\":\"5\"}]")
                .answer("Live.setAdmin", "[{\"isadmin\":0}]");
        RoomManageActivity manage = Robolectric.buildActivity(RoomManageActivity.class).setup().get();
        // The admin control is tapped at its place on the laid-out screen, and the start it makes
        // is caught as an intent.
        Finger.tap(Finger.layOut(manage.getWindow().getDecorView()).findViewById(R.id.btn_admin));
        Intent open = shadowOf(manage).getNextStartedActivity();
        LiveAdminListActivity admins = Robolectric.buildActivity(LiveAdminListActivity.class, open).setup().get();
        RecyclerView list = admins.findViewById(R.id.container).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null);
        assertTrue(server.asked.toString().contains("liveuid=900"));
        TextView count = admins.findViewById(R.id.text);
        // endsWith skips the label's leading words and checks 2 rows listed over the answer's
        // total of 5.
        assertTrue(count.getText().toString().endsWith("(2/5)"));

        // Unspecified measure and a 1080x1920 layout make the row views exist for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 is bob, uid 22; removal asks through a confirm dialog first.
        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        CannedServer.until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.asked.toString().contains("touid=22"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The count follows the list: one row left over the same total gives (1/5).
        assertTrue(count.getText().toString().endsWith("(1/5)"));
    }

    /** The admin count label stays shown once the list has rows. */
    @Test
    public void adminCountIsShownWithTheList() {
        CommonAppConfig.getInstance().saveLogin("900", "tk1", true);
        new CannedServer().answer("Live.getAdminList", "[{\"list\":[{\"uid\":\"21\",\"user_nicename\":\"ann\"}],\"total\":\"5\"}]");
        RoomManageActivity manage = Robolectric.buildActivity(RoomManageActivity.class).setup().get();
        Finger.tap(Finger.layOut(manage.getWindow().getDecorView()).findViewById(R.id.btn_admin));
        LiveAdminListActivity admins = Robolectric.buildActivity(LiveAdminListActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        RecyclerView list = admins.findViewById(R.id.container).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null);
        // With one admin row the count label must be VISIBLE.
        assertEquals(View.VISIBLE, admins.findViewById(R.id.text).getVisibility());
    }

    /** Rooms I manage: the "My room" tab lists them by owner, and a row opens that room's management. */
    @Test
    public void roomsIManageAreListedAndOneOpens() {
        CommonAppConfig.getInstance().saveLogin("900", "tk1", true);
        // One managed room, owned by ann with liveuid 21.
        new CannedServer().answer("Live.getMyAdminRoomList", "[{\"liveuid\":\"21\",\"user_nicename\":\"ann\"}]");
        RoomManageActivity manage = Robolectric.buildActivity(RoomManageActivity.class).setup().get();
        View screen = Finger.layOut(manage.getWindow().getDecorView());
        Finger.tap(withText(screen, manage.getString(R.string.live_my_room)));
        // A row's text is the owner's name followed by the live_admin_room string.
        String annsRoom = "ann" + manage.getString(R.string.live_admin_room);
        // Lays the screen out again on each check, so the row found already has bounds.
        CannedServer.until(() -> withText(Finger.layOut(screen), annsRoom) != null);
        // The text's parent is tapped as the row.
        Finger.tap((View) withText(screen, annsRoom).getParent());

        Intent open = shadowOf(manage).getNextStartedActivity();
        RoomManageDetailActivity room = Robolectric.buildActivity(RoomManageDetailActivity.class, open).setup().get();
        // The detail screen's title repeats the row text.
        assertEquals(annsRoom, ((TextView) room.findViewById(R.id.titleView)).getText().toString());
        Finger.tap(Finger.layOut(room.getWindow().getDecorView()).findViewById(R.id.btn_user_shut_up));
        // Its shut-up control starts the next screen with the owner's id, 21, as liveUid.
        assertEquals("21", shadowOf(room).getNextStartedActivity().getStringExtra("liveUid"));
    }
}
