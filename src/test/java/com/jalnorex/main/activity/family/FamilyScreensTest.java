/*
 * Runs one test each through the other family screens: the square, settings, introduction, task
 * points, applicant review, favourite hosts, point allocation and admin invitation. CannedServer
 * answers the services each screen calls, and server.asked records the requests sent. Each test
 * signs in through signIn, keeps its ActivityController in open, and checks both the views and the
 * request parameters. close tears that activity down and clears the user after every test. layout
 * sizes a list to a fixed 1080 by 1920 so that its rows exist as child views before they are read.
 */
package com.jalnorex.main.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;
import com.jalnorex.main.Taps;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Family: the square ranks families and applies to one; settings, introduction and tasks act for the member. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FamilyScreensTest {

    /**
     * Each test sets this to the activity it built, so close can take it through pause, stop and
     * destroy. It stays null when a test fails before building one.
     */
    private ActivityController<? extends Activity> open;

    @After
    public void close() {
        // Skips teardown when no activity was built, for example when a test fails early.
        if (open != null) {
            open.pause().stop().destroy();
        }
        // Clearing the user keeps one test's sign-in from carrying over into the next test.
        CommonAppConfig.getInstance().setUser(null);
    }

    private static void signIn() {
        // Saves uid 1001 with token tk1, and an empty UserBean becomes the current user.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CommonAppConfig.getInstance().setUser(new UserBean());
    }

    /**
     * The id fills both the id and the familynum fields, so family(21, "Lions") gives id "21" and
     * familynum "21". All the other fields are the same for every family.
     */
    private static String family(int id, String name) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"avatar\":\"\",\"back_image\":\"\",\"country\":\"\",\"family_level\":4,"
                + "\"family_level_img\":\"\",\"family_next\":0,\"familynum\":\"" + id + "\",\"familynum_prefix\":\"K\",\"introduce\":\"\","
                + "\"like_liveuid\":\"\",\"max_admin\":2,\"max_like_live\":5,\"max_member\":50,\"members\":\"12\",\"prestige\":800,"
                + "\"state\":\"1\",\"status\":0,\"uid\":\"1\",\"verify_time\":\"\"}";
    }

    private static void layout(View v) {
        // EXACTLY specs force a 1080 by 1920 pixel size whatever the parent allows, and layout
        // then places the view at the origin. The recycler creates its child rows during layout,
        // and the findViewById and getChildAt calls below depend on those rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theSquareRanksFamiliesAndAUserWithoutOneAppliesToTheFirst() {
        signIn();
        CannedServer server = new CannedServer().answer("Family.RankingList", "[{\"list\":[" + family(21, "Lions") + "," + family(22, "Bears") + ","
                + family(23, "Owls") + "," + family(24, "Foxes") + "],\"h5createUrl\":\"\",\"h5IntroduceUrl\":\"\"}]");
        open = Robolectric.buildActivity(FamilySquareActivity.class).setup();
        Activity activity = open.get();
        RecyclerView list = activity.findViewById(R.id.refresh_custom).findViewById(R.id.recyclerView);
        // Four families give an item count of 2, so the adapter does not hold one item per family.
        // The first family is read from the rank_top1 views.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        TextView first = list.findViewById(R.id.rank_top1_tv_name);
        assertEquals("Lions", first.getText().toString());
        TextView apply = list.findViewById(R.id.rank_top1_tv_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        // Once the apply reply is handled, the button text changes to Applying.
        CannedServer.until(() -> "Applying".contentEquals(apply.getText()));
        // Cutting asked at the Family.Apply request makes sure family_id=21 belongs to that
        // request and not to the ranking request. If no Apply request was sent, indexOf returns -1
        // and substring throws, which fails the test.
        assertTrue(server.asked.toString().substring(server.asked.indexOf("service=Family.Apply")).contains("family_id=21"));

        activity.findViewById(R.id.iv_apply).performClick();
        // The iv_apply icon leads to the applications screen.
        assertEquals(FamilyApplyInvitationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberLeavesTheFamilyFromTheSettings() {
        signIn();
        CannedServer server = new CannedServer().answer("Family.CancelOrqueryDelFamily", "[{\"surplusTime\":0,\"status\":0,\"h5editUrl\":\"\",\"introduce\":\"\"}]");
        // familyPermission 2 marks a plain member, and the member's first settings row is Leave
        // family.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilySettingActivity.class).putExtra("familyId", "9").putExtra("familyPermission", 2);
        open = Robolectric.buildActivity(FamilySettingActivity.class, intent).setup();
        Activity activity = open.get();
        RecyclerView list = activity.findViewById(R.id.refresh_custom).findViewById(R.id.recyclerView);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Leave family", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Clicking the row opens a confirmation dialog, and the tv_sure button on it sends
        // Family.QuitFamily.
        row.findViewById(R.id.ll_all).performClick();
        Taps.tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        // After the quit reply the screen finishes itself.
        CannedServer.until(() -> activity.isFinishing());
        assertTrue(server.asked.toString().substring(server.asked.indexOf("service=Family.QuitFamily")).contains("family_id=9"));
    }

    @Test
    public void theLeaderSavesANewIntroduction() {
        signIn();
        // No answer is registered here. The test needs only the recorded request and the screen
        // closing.
        CannedServer server = new CannedServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyBriefIntroductionActivity.class)
                .putExtra("familyId", "9").putExtra("family_introduction", "Old");
        open = Robolectric.buildActivity(FamilyBriefIntroductionActivity.class, intent).setup();
        Activity activity = open.get();
        EditText text = activity.findViewById(R.id.edit_brief_introduction);
        assertEquals("Old", text.getText().toString());
        text.setText("We sing");
        activity.findViewById(R.id.bt_sure).performClick();
        CannedServer.until(() -> activity.isFinishing());
        // The caller receives RESULT_OK once the new introduction has been saved.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // (?s) lets .* cross the newlines between recorded requests. The space in "We sing" may be
        // form-encoded as + or as %20, and both are accepted.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=Family.EditFamilyIntroduce.*introduce=We(\\+|%20)sing.*"));
    }

    @Test
    public void theLeaderSeesTheTaskPointsAndOpensTheAllocation() {
        signIn();
        new CannedServer().answer("Family.FamilyTask", "[{\"h5TaskIntroduceUrl\":\"\",\"family_integral\":\"900\",\"user_integral\":\"600\","
                + "\"family_consumption\":\"5000\",\"user_consumption\":\"70\",\"estimate_family_integral\":\"1\",\"estimate_family_integral_top\":\"2\","
                + "\"estimate_user_integral\":\"3\",\"task\":[{\"consumption\":\"1000\",\"status\":1},{\"consumption\":\"2000\",\"status\":0}]}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyTaskActivity.class).putExtra("familyId", "9").putExtra("familyPermission", 0);
        open = Robolectric.buildActivity(FamilyTaskActivity.class, intent).setup();
        Activity activity = open.get();
        // family_integral "900" fills the family points, and user_integral "600" fills the user
        // points checked next.
        TextView points = activity.findViewById(R.id.family_task_account_point);
        CannedServer.until(() -> points.getText().length() > 0);
        assertEquals("900", points.getText().toString());
        assertEquals("600", ((TextView) activity.findViewById(R.id.family_task_user_point)).getText().toString());
        activity.findViewById(R.id.family_task_distribute).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyAccountAllocationActivity.class.getName(), next.getComponent().getClassName());
        // familyId is forwarded unchanged to the allocation screen.
        assertEquals("9", next.getStringExtra("familyId"));
    }

    @Test
    public void anAdminAcceptsAnApplicantFromTheReviewList() {
        signIn();
        CannedServer server = new CannedServer().answer("Family.VerifyList",
                "[{\"id\":\"77\",\"uid\":\"3003\",\"family_id\":\"9\",\"type\":\"2\",\"name\":\"Cleo\"}]");
        // isAdminExamine true opens the applications screen as the admin's review list, filled
        // from Family.VerifyList.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyApplyInvitationActivity.class).putExtra("isAdminExamine", true);
        open = Robolectric.buildActivity(FamilyApplyInvitationActivity.class, intent).setup();
        Activity activity = open.get();
        RecyclerView list = activity.findViewById(R.id.refresh_custom).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("Cleo", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_accept).performClick();
        // An accepted applicant is taken off the list, so the count falls from 1 to 0.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 0);
        String accept = server.asked.toString().substring(server.asked.indexOf("service=Family.VerifyAccept"));
        // The ampersands around id=77 stop family_id or touid from satisfying the check. The
        // request carries record id 77, the applicant uid 3003 as touid, and family 9.
        assertTrue(accept, accept.contains("&id=77&") && accept.contains("touid=3003") && accept.contains("family_id=9"));
    }

    @Test
    public void anAdminFindsAnAnchorByNumberAndAddsHimToTheFavourites() {
        signIn();
        CannedServer server = new CannedServer().answer("Family.GetLove", "[{\"avatar\":\"\",\"goodnum\":\"3003\",\"header_frame\":{},"
                + "\"identityicon\":\"\",\"level_anchor\":\"2\",\"level_anchor_icon\":\"\",\"medal_count\":0,\"sex\":1,\"uid\":3003,"
                + "\"signature\":\"hi\",\"user_nicename\":\"Dan\",\"wear_medal\":[]}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyLikeAnchorActivity.class).putExtra("familyId", "9").putExtra("familyPermission", 1);
        open = Robolectric.buildActivity(FamilyLikeAnchorActivity.class, intent).setup();
        Activity activity = open.get();
        // The add icon opens a search dialog with an input field and a confirm button.
        activity.findViewById(R.id.iv_add).performClick();
        android.app.Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edit_input)).setText("3003");
        Taps.tapShown(search.getWindow().getDecorView(), R.id.tv_sure);
        // Confirming the search brings up a later dialog that shows the host found. The test waits
        // until the latest dialog shows Dan and is on screen.
        CannedServer.until(() -> "Dan".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText())
                && ShadowDialog.getLatestDialog().isShowing());
        // The typed number goes out as goodnum in the Family.GetLove request.
        assertTrue(server.asked.toString().substring(server.asked.indexOf("service=Family.GetLove")).contains("goodnum=3003"));
        // Confirming the found host sends Family.AddLove, and the host then appears in the list.
        Taps.tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        RecyclerView list = activity.findViewById(R.id.refresh_custom).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(server.asked.toString().substring(server.asked.indexOf("service=Family.AddLove")).contains("touid=3003"));
    }

    @Test
    public void theLeaderGivesHimselfAShareOfThePoints() {
        signIn();
        // The leader is uid 1001, the signed-in user, so the share entered below is allotted to
        // himself.
        CannedServer server = new CannedServer().answer("Family.Members",
                "[{\"leaders\":[{\"uid\":\"1001\",\"user_nicename\":\"Lea\",\"avatar\":\"\",\"prestige\":5}],\"admins\":[],\"list\":[]}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyAccountAllocationActivity.class).putExtra("familyId", "9");
        open = Robolectric.buildActivity(FamilyAccountAllocationActivity.class, intent).setup();
        Activity activity = open.get();
        TextView name = activity.findViewById(R.id.tv_name);
        CannedServer.until(() -> "Lea".contentEquals(name.getText()));
        ((EditText) activity.findViewById(R.id.edit_account_allocation)).setText("30");
        activity.findViewById(R.id.bt_sure).performClick();
        CannedServer.until(() -> activity.isFinishing());
        String sent = server.asked.toString().substring(server.asked.indexOf("service=Family.DistributionIntegral"));
        // %2C is an encoded comma, so user_rate carries "1001,30": the leader's uid paired with
        // the 30 typed in.
        assertTrue(sent, sent.contains("user_rate=1001%2C30") && sent.contains("family_id=9"));
    }

    @Test
    public void theLeaderSearchesAUserAndInvitesHimAsAdmin() {
        signIn();
        CannedServer server = new CannedServer().answer("Home.search", "[{\"id\":\"3003\",\"user_nicename\":\"Zed\",\"avatar\":\"\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyAdminInvitationActivity.class).putExtra("familyId", "9");
        open = Robolectric.buildActivity(FamilyAdminInvitationActivity.class, intent).setup();
        Activity activity = open.get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("Zed");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // typing searches once, half a second later
        RecyclerView list = activity.findViewById(R.id.refresh_custom).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter().getItemCount() == 1);
        // The typed text goes out as the key parameter of Home.search.
        assertTrue(server.asked.toString().contains("key=Zed"));
        layout(list);
        TextView invite = list.getChildAt(0).findViewById(R.id.tv_apply);
        assertEquals("Invite", invite.getText().toString());
        invite.performClick();
        // The list is laid out again on every check, so the row being read reflects the adapter's
        // latest state. The button reads Cancel once the invitation has been handled.
        CannedServer.until(() -> {
            layout(list);
            return "Cancel".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_apply)).getText());
        });
        assertEquals("Cancel", ((TextView) list.getChildAt(0).findViewById(R.id.tv_apply)).getText().toString());
        String sent = server.asked.toString().substring(server.asked.indexOf("service=Family.Invitation"));
        // The searched user's id 3003 goes out as touid, together with family 9.
        assertTrue(sent, sent.contains("touid=3003") && sent.contains("family_id=9"));
    }

    @Test
    public void favouriteHostsShowEachHostsLevel() {
        signIn();
        new CannedServer().answer("Family.LoveList", "[{\"avatar\":\"\",\"goodnum\":\"3003\",\"header_frame\":{},\"identityicon\":\"\","
                + "\"level_anchor\":\"27\",\"level_anchor_icon\":\"\",\"medal_count\":0,\"sex\":1,\"uid\":3003,\"signature\":\"hi\","
                + "\"user_nicename\":\"Dan\",\"wear_medal\":[]}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyLikeAnchorActivity.class).putExtra("familyId", "9").putExtra("familyPermission", 1);
        open = Robolectric.buildActivity(FamilyLikeAnchorActivity.class, intent).setup();
        RecyclerView list = open.get().findViewById(R.id.refresh_custom).findViewById(R.id.recyclerView);
        // Rows exist only after layout, so each check lays the list out again before counting.
        CannedServer.until(() -> { layout(list); return list.getChildCount() == 1; });
        // The level_anchor value "27" becomes the text of tv_level.
        assertEquals("27", ((TextView) list.getChildAt(0).findViewById(R.id.tv_level)).getText().toString());
    }

    @Test
    public void twoFavouriteHostsRemovedBeforeTheAnswersComeLeaveTheThirdOne() {
        signIn();
        StringBuilder hosts = new StringBuilder();
        // Three hosts, Ann 3001, Ben 3002 and Cid 3003, each using the same number as both uid and
        // goodnum.
        for (String[] host : new String[][] {{"3001", "Ann"}, {"3002", "Ben"}, {"3003", "Cid"}}) {
            // The first object is prefixed with "[" and each later one with a comma. The closing
            // "]" is appended when the reply is registered.
            hosts.append(hosts.length() == 0 ? "[" : ",").append("{\"avatar\":\"\",\"goodnum\":\"").append(host[0])
                    .append("\",\"header_frame\":{},\"identityicon\":\"\",\"level_anchor\":\"2\",\"level_anchor_icon\":\"\",\"medal_count\":0,")
                    .append("\"sex\":1,\"uid\":").append(host[0]).append(",\"signature\":\"hi\",\"user_nicename\":\"").append(host[1])
                    .append("\",\"wear_medal\":[]}");
        }
        new CannedServer().answer("Family.LoveList", hosts.append("]").toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyLikeAnchorActivity.class).putExtra("familyId", "9").putExtra("familyPermission", 1);
        open = Robolectric.buildActivity(FamilyLikeAnchorActivity.class, intent).setup();
        RecyclerView list = open.get().findViewById(R.id.refresh_custom).findViewById(R.id.recyclerView);
        CannedServer.until(() -> { layout(list); return list.getChildCount() == 3; });
        for (int row : new int[] {0, 1}) { // both asked before either answer is handled
            // Rows 0 and 1 still hold Ann and Ben at this point, because neither removal has been
            // applied yet.
            list.getChildAt(row).findViewById(R.id.iv_delete).performClick();
            Taps.tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        }
        // Once both answers are handled, only one item is left.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        // The remaining row must be Cid, the one host that neither removal asked for.
        assertEquals("Cid", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theLeaderMakesAMemberAdminThroughTheMemberOptionsAndTheConfirmation() {
        signIn();
        // Bo, uid 3, is the only plain member, and there are no admins yet.
        CannedServer server = new CannedServer().answer("Family.Members", "[{\"leaders\":[{\"uid\":\"1001\",\"user_nicename\":\"Kim\",\"is_leader\":\"1\"}],"
                + "\"admins\":[],\"list\":[{\"uid\":\"3\",\"family_id\":\"9\",\"user_nicename\":\"Bo\",\"is_admin\":\"0\"}]}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyMemberActivity.class).putExtra("familyId", "9").putExtra("familyPermission", 0);
        open = Robolectric.buildActivity(FamilyMemberActivity.class, intent).setup();
        View screen = open.get().getWindow().getDecorView();
        // The screen is laid out again on each check, until the sections list has one child to tap
        // into.
        CannedServer.until(() -> ((RecyclerView) Finger.layOut(screen).findViewById(R.id.recyclerView)).getChildCount() == 1);
        Taps.tapShown(screen, R.id.iv_setting);
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The options dialog and the confirmation that follows both carry the title Make admin.
        assertEquals("Make admin", ((TextView) options.findViewById(R.id.tv_setting_admin)).getText().toString());
        Taps.tapShown(options, R.id.tv_setting_admin);
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Make admin", ((TextView) confirm.findViewById(R.id.tv_remove_like_title)).getText().toString());
        Taps.tapShown(confirm, R.id.tv_sure);
        CannedServer.until(() -> server.asked.toString().contains("service=Family.SetFamilyAdmin"));
        String sent = server.asked.toString().substring(server.asked.indexOf("service=Family.SetFamilyAdmin"));
        // The SetFamilyAdmin request carries Bo's uid 3 as touid, family 9, and type=1.
        assertTrue(sent, sent.contains("touid=3") && sent.contains("family_id=9") && sent.contains("type=1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMemberExchangesPointsForCoinsAndTheLoadingDialogClosesWithTheAnswer() {
        signIn();
        CannedServer server = new CannedServer().answer("Family.FamilyTask", "[{\"h5TaskIntroduceUrl\":\"\",\"family_integral\":\"900\",\"user_integral\":\"600\","
                + "\"family_consumption\":\"5000\",\"user_consumption\":\"70\",\"estimate_family_integral\":\"1\",\"estimate_family_integral_top\":\"2\","
                + "\"estimate_user_integral\":\"3\",\"task\":[]}]");
        // With familyPermission 2, the screen shows the Exchange button checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyTaskActivity.class).putExtra("familyId", "9").putExtra("familyPermission", 2);
        open = Robolectric.buildActivity(FamilyTaskActivity.class, intent).setup();
        View screen = open.get().getWindow().getDecorView();
        TextView points = screen.findViewById(R.id.family_task_user_point);
        CannedServer.until(() -> points.getText().length() > 0);
        assertEquals("Exchange", ((TextView) screen.findViewById(R.id.family_task_exchange)).getText().toString());
        Taps.tapShown(screen, R.id.family_task_exchange);
        android.app.Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.edit_input)).setText("2");
        Taps.tapShown(exchange.getWindow().getDecorView(), R.id.tv_sure);
        CannedServer.until(() -> !exchange.isShowing()); // the answer closes the exchange dialog
        String sent = server.asked.toString().substring(server.asked.indexOf("service=Family.ExchangeCoin"));
        assertTrue(sent, sent.contains("coin=2") && sent.contains("family_id=9"));
        // A loading dialog is shown while the request runs. It must be a different dialog from the
        // exchange one, and the answer must close it too.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != exchange && !loading.isShowing());
    }
}
