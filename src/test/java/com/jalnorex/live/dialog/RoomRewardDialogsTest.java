/*
 * Exercises reward and paid dialogs through the screens that open them. The egg dialogs come from
 * the egg game's full-screen page, the buy-coin and guard sheets from an audience room's more
 * sheet, and the noble card from the noble page. Each test first registers canned answers on a
 * CannedServer. It then waits with CannedServer.until for the asynchronous result and checks both
 * the shown text and the request text in asked. leave exits and tears down the room only when
 * enterRoom ran, and always clears the shared user.
 */
package com.jalnorex.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.activity.LiveAudienceRoomTest;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.activity.OpenNobleActivity;
import com.jalnorex.main.activity.PlayEggGameFullActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Reward and paid dialogs: the crazy egg's win (EggRemindDialog, which also stops auto smashing)
 * and its records (EggRecodeDialog), the room's buy-coin sheet from a mission
 * (LiveBuyCoinDialog), the room's guard tiers and buying one (LiveGuardBuyDialogFragment) and a noble
 * privilege's preview (NobleDialog).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RoomRewardDialogsTest {

    /**
     * Set only by enterRoom. It stays null in the egg and noble tests, so leave skips the room
     * teardown there.
     */
    private ActivityController<LiveAudienceActivity> opened;
    private LiveAudienceActivity room;

    @After
    public void leave() {
        if (room != null) {
            room.exitLiveRoom();
            opened.pause().stop().destroy();
        }
        CommonAppConfig.getInstance().setUser(null);
    }

    private void enterRoom() {
        opened = LiveAudienceRoomTest.openAsViewer();
        room = opened.get();
    }

    /** As the game centre opens it: the egg data the server gave, in its full-screen page. */
    private static CrazyEggDialogFragment openEgg() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The egg data is passed as a JSON string: coin tiers of 10, 100 and 1000, a balance of
        // 5000, and power 0.5 at level 3.
        PlayEggGameFullActivity.start(host, "{\"coin_type\":{\"1\":\"10\",\"2\":\"100\",\"3\":\"1000\"},"
                + "\"is_first\":0,\"coin\":\"5000\",\"power\":0.5,\"power_level\":{\"level\":3,\"rate\":20}}");
        // The page is built from the intent that start recorded on the host, and the egg dialog is
        // found on it by tag.
        PlayEggGameFullActivity page = Robolectric.buildActivity(PlayEggGameFullActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        CrazyEggDialogFragment egg = (CrazyEggDialogFragment) page.getSupportFragmentManager().findFragmentByTag("CrazyEggDialogFragment");
        // Waits until the dialog has been created before handing it back.
        CannedServer.until(() -> egg.getDialog() != null);
        return egg;
    }

    @Test
    public void anAutoSmashShowsTheWinAndItsStopButtonEndsAutoSmashing() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // A smash wins 300 and leaves 4900 coins, the two values asserted on the win dialog and
        // the coin label.
        CannedServer server = new CannedServer().answer("Egg.smash", "[{\"coin_list\":[\"300\"],\"coin\":\"4900\",\"power\":0.6,"
                + "\"power_level\":{\"level\":3,\"rate\":20}}]");
        CrazyEggDialogFragment egg = openEgg();
        Dialog dialog = egg.requireDialog();
        // Auto smashing is switched on before the single smash, and the smash request is then
        // expected to carry type=2.
        dialog.findViewById(R.id.btn_loop).performClick();
        CannedServer.forgetEarlierTaps();
        dialog.findViewById(R.id.btn_one).performClick();
        CannedServer.until(() -> egg.getChildFragmentManager().findFragmentByTag("remindDialog") != null);
        assertTrue(server.asked.toString().contains("service=Egg.smash") && server.asked.toString().contains("type=2"));

        Dialog remind = ((DialogFragment) egg.getChildFragmentManager().findFragmentByTag("remindDialog")).requireDialog();
        assertEquals("300", ((TextView) remind.findViewById(R.id.tv_egg_reward)).getText().toString());
        assertEquals("4900", ((TextView) dialog.findViewById(R.id.tv_my_coin)).getText().toString());
        remind.findViewById(R.id.btn_egg_stop_auto).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_auto_off).getVisibility());
        // Splitting at the service name gives one piece more than the number of smash requests. An
        // equal count after idling past the wait shows that no further smash was sent.
        int smashes = server.asked.toString().split("service=Egg.smash").length;
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // past the 2600 ms after which an auto smash goes on
        assertEquals(smashes, server.asked.toString().split("service=Egg.smash").length);
    }

    @Test
    public void theWinRecordsListTheUsersWins() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // Two canned records, so the list must reach exactly two rows.
        CannedServer server = new CannedServer().answer("Egg.getEggRecord",
                "[{\"addtime\":1765800000,\"totalcoin\":\"300\"},{\"addtime\":1765700000,\"totalcoin\":\"20\"}]");
        CrazyEggDialogFragment egg = openEgg();
        egg.requireDialog().findViewById(R.id.btn_win_record).performClick();
        CannedServer.until(() -> egg.getChildFragmentManager().findFragmentByTag("EggRecodeDialog") != null);
        RecyclerView list = ((DialogFragment) egg.getChildFragmentManager().findFragmentByTag("EggRecodeDialog"))
                .requireDialog().findViewById(R.id.rv_egg_record);
        // The records list fills only after its own answer arrives, so the count is awaited before
        // it is asserted.
        CannedServer.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.asked.toString().contains("service=Egg.getEggRecord"));
    }

    @Test
    public void theBuyCoinsMissionOffersThePackagesAndAnOrderTheServerDoesNotGiveBuysNothing() {
        // Canned data: one daily top-up task, a balance of 120, and two packages, with the 4.99
        // one under key b listed before the 0.99 one under key a.
        CannedServer server = new CannedServer()
                .answer("Task.taskList", "[{\"daily\":[{\"id\":1,\"task_id\":30,\"title\":\"Top up\",\"redirect\":5,\"status\":0}],\"new\":[]}]")
                .answer("User.getBalance", "[{\"coin\":\"120\"}]")
                .answer("Charge.getPayRules", "[{\"android\":{\"name\":\"Google Play\",\"product_list\":{"
                        + "\"b\":{\"changeid\":2,\"coin\":\"3000\",\"money\":\"4.99\",\"unit\":\"$\",\"product_id\":\"c3000\"},"
                        + "\"a\":{\"changeid\":1,\"coin\":\"600\",\"money\":\"0.99\",\"unit\":\"$\",\"product_id\":\"c600\"}}}}]");
        enterRoom();
        // The more sheet's task entry opens the mission centre, and that task row's state button
        // opens the buy-coin sheet.
        room.showMoreDialog();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveMoreDialogFragment")).requireDialog()
                .findViewById(R.id.tv_task).performClick();
        CannedServer.until(() -> room.getSupportFragmentManager().findFragmentByTag("MissionCenterDialogFragment") != null);
        Dialog missions = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("MissionCenterDialogFragment")).requireDialog();
        View decor = missions.getWindow().getDecorView();
        // Measuring and laying out the decor on every try lets the task RecyclerView bind its row
        // once the task list arrives. The wait ends when exactly one row exists.
        CannedServer.until(() -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            RecyclerView tasks = decor.findViewById(com.jalnorex.main.R.id.task_rv);
            return tasks != null && tasks.getChildCount() == 1;
        });
        ((RecyclerView) decor.findViewById(com.jalnorex.main.R.id.task_rv)).getChildAt(0).findViewById(com.jalnorex.main.R.id.tv_state).performClick();
        ShadowLooper.idleMainLooper();
        Dialog buy = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveBuyCoinDialog")).requireDialog();
        TextView recharge = buy.findViewById(R.id.dialog_live_recharge);
        // The recharge button is expected to show the 0.99 package's price with its unit once the
        // pay rules arrive.
        CannedServer.until(() -> "0.99$".contentEquals(recharge.getText()));

        assertEquals("Balance: 120", ((TextView) buy.findViewById(R.id.dialog_live_buy_balance)).getText().toString());
        assertEquals(2, ((RecyclerView) buy.findViewById(R.id.dialog_live_buy_rv)).getAdapter().getItemCount());
        recharge.performClick();
        CannedServer.until(() -> server.asked.toString().contains("service=Charge.getOrder"));
        // Only text from the first Charge.getOrder onward is searched, so earlier requests cannot
        // satisfy the checks. changeid 1 and coin 600 are the package under key a.
        String order = server.asked.toString().substring(server.asked.indexOf("service=Charge.getOrder"));
        assertTrue(order, order.contains("changeid=1") && order.contains("coin=600") && order.contains("type=4"));
        ShadowLooper.idleMainLooper();
        // No answer is canned for Charge.getOrder. The test requires that no notifyOrder request
        // follows and that the balance still reads 120.
        assertFalse(server.asked.toString().contains("notifyOrder"));
        assertEquals("Balance: 120", ((TextView) buy.findViewById(R.id.dialog_live_buy_balance)).getText().toString());
    }

    @Test
    public void theRoomsGuardSheetShowsEachTiersRightsAllowsOnlyAnAffordableTierAndBuysIt() {
        // Canned guard data: a balance of 500, three rights, a Week tier at 300 with right 0, and
        // a Month tier at 900 with all three rights. Buying answers with guard level 1.
        CannedServer server = new CannedServer().answer("Guard.buyGuard", "[{\"guard_level\":1,\"votestotal\":\"80\"}]").answer("Guard.getGuardBuyList", "[{\"coin\":500,"
                + "\"privilege\":[{\"title\":\"Badge\"},{\"title\":\"Car\"},{\"title\":\"Frame\"}],"
                + "\"list\":[{\"id\":1,\"name\":\"Week\",\"coin\":300,\"privilege\":[0]},{\"id\":2,\"name\":\"Month\",\"coin\":900,\"privilege\":[0,1,2]}]}]");
        enterRoom();
        room.showMoreDialog();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveMoreDialogFragment")).requireDialog()
                .findViewById(R.id.tv_guard).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveGuardBuyDialogFragment")).requireDialog();
        RecyclerView rights = sheet.findViewById(R.id.recyclerView);
        CannedServer.until(() -> rights.getAdapter() != null);

        assertEquals("500", ((TextView) sheet.findViewById(R.id.coin)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.btn_2)).getText().toString().startsWith("Month\n900"));
        assertEquals(3, rights.getAdapter().getItemCount());
        // Buy starts enabled, and choosing Month, 900 against the balance of 500, must disable it
        // before Week is picked and bought.
        assertTrue(sheet.findViewById(R.id.btn_buy).isEnabled());
        sheet.findViewById(R.id.btn_2).performClick();
        assertFalse(sheet.findViewById(R.id.btn_buy).isEnabled());

        sheet.findViewById(R.id.btn_1).performClick();
        sheet.findViewById(R.id.btn_buy).performClick();
        // The sheet leaving the fragment manager is what shows the purchase answer was handled.
        CannedServer.until(() -> room.getSupportFragmentManager().findFragmentByTag("LiveGuardBuyDialogFragment") == null);
        String bought = server.asked.substring(server.asked.indexOf("service=Guard.buyGuard"));
        // guardid 1 is the Week tier, and liveuid 1009 with stream s2009 are expected from the
        // room that openAsViewer enters.
        assertTrue(bought, bought.contains("guardid=1") && bought.contains("liveuid=1009") && bought.contains("stream=s2009"));
    }

    @Test
    public void aNoblePrivilegeWithAPreviewOpensItsCard() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // One noble level with two privileges. Only the first has a showIcon, and it is the one
        // clicked below.
        new CannedServer().answer("Noble.NobleLevelList", "[{\"LevelList\":["
                + "{\"nobleLevel\":1,\"nobleName\":\"Knight\",\"needCoin\":300,\"openUnit\":\"month\",\"nobleOpenStatus\":false,"
                + "\"privilegeList\":[{\"name\":\"Entry car\",\"showIcon\":\"car.png\"},{\"name\":\"Badge\"}]}],"
                + "\"commonInfo\":{\"userNicename\":\"Ann\"}}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenNobleActivity.class).putExtra("noble_level", "1");
        OpenNobleActivity activity = Robolectric.buildActivity(OpenNobleActivity.class, open).setup().get();
        // Polls until the grid has an adapter holding the two canned privileges.
        CannedServer.until(() -> {
            RecyclerView shown = activity.findViewById(com.jalnorex.main.R.id.rv_noble); // the level pages come with the answer
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == 2;
        });
        RecyclerView grid = activity.findViewById(com.jalnorex.main.R.id.rv_noble);
        // Measured and laid out so the first privilege has a view to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        // The level page is taken as the activity's first fragment, and the card is looked up in
        // that page's child fragment manager.
        androidx.fragment.app.Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        CannedServer.until(() -> page.getChildFragmentManager().findFragmentByTag("NobleDialog") != null);
        Dialog card = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("NobleDialog")).requireDialog();
        // The card's title must be the clicked privilege's name.
        assertEquals("Entry car", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
    }
}
