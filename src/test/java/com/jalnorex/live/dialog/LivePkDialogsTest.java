/*
 * Drives an anchor room's PK sheets through real clicks under Robolectric. openRoom signs in user
 * 3016 and starts LiveAnchorActivity with a room made from canned JSON. openPkSheet then clicks
 * the more button and the tool tagged 2010. Each test sets up its CannedServer answers before the
 * room opens. It then reads what was sent from the server's asked buffer, using request to pick
 * one service's line. dialog idles the main looper before each lookup, and restore destroys the
 * activity and reinstates the saved OkGo client.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.main.CannedServer;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * An anchor's PK sheets, opened from the PK tool of his function sheet: his PK record, the
 * rules, a PK asked of a chosen anchor, and another anchor's PK request answered.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePkDialogsTest {
    /**
     * Captured when the test object is built, before any CannedServer exists, so that restore can
     * put the shared client back.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    private ActivityController<LiveAnchorActivity> anchor;
    private LiveAnchorActivity room;

    @After
    public void restore() {
        anchor.destroy();
        OkGo.getInstance().setOkHttpClient(network);
    }

    private void openRoom() {
        CommonAppConfig.getInstance().saveLogin("3016", "tk", true);
        UserBean user = new UserBean();
        user.setId("3016");
        CommonAppConfig.getInstance().setUser(user);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the intent that forward starts instead of launching it, so the next
        // line builds the anchor activity from that recorded intent.
        LiveAnchorActivity.forward(home, 2, 0);
        anchor = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        room = anchor.get();
        // Room id 416 comes back as goodnum in the PK apply request checked by the second test.
        room.createRoom("{\"stream\":\"s16\",\"roomid\":\"416\",\"type\":\"0\"}", 0, 0, "t");
    }

    private Dialog dialog(String tag) {
        // Idling first lets pending show and dismiss transactions run. A just-shown sheet is then
        // found, and a dismissed one returns null, which is how the tests assert that a sheet
        // closed.
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getDialog();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measuring at exactly 1080 wide by at most 1920 tall and then laying out makes the
        // RecyclerView bind its rows, so getChildCount and getChildAt can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The first request to this service, as one line. */
    private static String request(CannedServer server, String service) {
        // The trailing & keeps one service name from matching a longer one. With no match the
        // result is an empty string, so the following contains check fails and shows that empty
        // text as its message.
        return Arrays.stream(server.asked.toString().split("\n")).filter(line -> line.contains("service=" + service + "&"))
                .findFirst().orElse("");
    }

    /** The more button, then the PK tool of the function sheet. */
    private void openPkSheet() {
        room.findViewById(R.id.btn_more).performClick();
        RecyclerView tools = laidOut(dialog("LiveFunctionDialogFragment").findViewById(R.id.tool_recycler));
        for (int i = 0; i < tools.getChildCount(); i++) {
            // Integer.valueOf(2010).equals is also false for rows whose tag is null or of another
            // type, so only the row tagged 2010 is clicked.
            if (Integer.valueOf(2010).equals(tools.getChildAt(i).getTag())) {
                tools.getChildAt(i).performClick();
            }
        }
        assertNotNull(dialog("LivePkPreDialogFragment"));
    }

    @Test
    public void recordShowsTheAnchorsPkStatsAndRecordAndRulesGoBackToThePkSheet() {
        // The canned record holds 12 matches, a win point of 75, a max of 4 and two rows, which
        // the assertions expect in tv_sence, percent, tv_win_record and the list.
        CannedServer server = new CannedServer().answer("Livepk.getRecord",
                "[{\"num\":\"12\",\"win_point\":75,\"max\":\"4\",\"list\":[{\"uid\":\"81\",\"user_nicename\":\"ann\",\"result\":\"1\"},"
                        + "{\"uid\":\"82\",\"user_nicename\":\"bob\",\"result\":\"0\"}]}]");
        openRoom();
        openPkSheet();
        dialog("LivePkPreDialogFragment").findViewById(R.id.pk_recommond).performClick();
        Dialog record = dialog("LivePkRecordFragment");
        RecyclerView list = record.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        // The header texts are read only after the list holds both canned rows, which shows the
        // answer has been applied.
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(server.asked.toString().contains("service=Livepk.getRecord"));
        assertEquals("12", ((TextView) record.findViewById(R.id.tv_sence)).getText().toString());
        assertEquals("75", ((TextView) record.findViewById(R.id.percent)).getText().toString());
        assertEquals("4", ((TextView) record.findViewById(R.id.tv_win_record)).getText().toString());

        // Back must close only the record sheet, leaving the PK sheet open for its rule button.
        record.findViewById(R.id.back).performClick();
        assertNull(dialog("LivePkRecordFragment"));
        dialog("LivePkPreDialogFragment").findViewById(R.id.pk_rule).performClick();
        dialog("LivePkRuleDialogFragment").findViewById(R.id.back).performClick();
        assertNull(dialog("LivePkRuleDialogFragment"));
        assertNotNull(dialog("LivePkPreDialogFragment"));
    }

    @Test
    public void aChosenAnchorIsAskedForAFifteenMinutePk() {
        CannedServer server = new CannedServer().answer("Livepk.getLiveList",
                "[{\"uid\":\"88\",\"stream\":\"s88\",\"user_nicename\":\"zed\"}]");
        openRoom();
        openPkSheet();
        dialog("LivePkPreDialogFragment").findViewById(R.id.friend_pk).performClick();
        Dialog friends = dialog("LivePkFriendDialogFragment");
        RecyclerView list = friends.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The fifteen-minute choice is made before inviting, and the apply request must carry it
        // as type=2.
        friends.findViewById(R.id.rb_pk_15).performClick();
        laidOut(list).getChildAt(0).findViewById(R.id.btn_invite).performClick();
        CannedServer.until(() -> server.asked.toString().contains("service=Linkmic.apply"));

        String apply = request(server, "Linkmic.apply");
        // touid is the listed anchor's uid 88, and goodnum is room 416 from openRoom. The request
        // line doubles as the failure message.
        assertTrue(apply, apply.contains("touid=88") && apply.contains("type=2") && apply.contains("goodnum=416"));
        assertNull(dialog("LivePkFriendDialogFragment"));
        assertNull(dialog("LivePkPreDialogFragment"));
    }

    @Test
    public void anotherAnchorsPkRequestIsAccepted() {
        CannedServer server = new CannedServer();
        openRoom();
        ImMessageHandler im = new ImMessageHandler(room, null, room);
        // Feeds the handler a pk apply message directly, with what 1 and the raw JSON as obj,
        // standing in for an invitation from anchor 77 with time_type 2.
        im.handleMessage(Message.obtain(im, 1, "{\"method\":\"pk\",\"action\":\"apply\",\"data\":{\"pkgoodnum\":\"477\","
                + "\"time_type\":2,\"stream\":\"s77\",\"userinfo\":{\"id\":\"77\",\"user_nicename\":\"kim\"}}}"));
        Dialog request = dialog("LivePkReceiverDialogFragment");
        assertTrue(((TextView) request.findViewById(R.id.tv_send_pk)).getText().toString().contains("kim"));

        request.findViewById(R.id.tv_confirm).performClick();
        CannedServer.until(() -> server.asked.toString().contains("service=Livepk.replyInvite"));
        String reply = request(server, "Livepk.replyInvite");
        // Accepting must answer uid 77 and send the invitation's time_type 2 back as pk_type.
        assertTrue(reply, reply.contains("touid=77") && reply.contains("action=accept") && reply.contains("pk_type=2"));
        assertNull(dialog("LivePkReceiverDialogFragment"));
    }
}
