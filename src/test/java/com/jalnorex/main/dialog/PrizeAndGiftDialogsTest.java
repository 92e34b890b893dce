/*
 * Opens each lottery or gift screen against canned server answers and waits with
 * CannedServer.until for the dialog fragment to appear. It then clicks its buttons and checks the
 * dialog's text, rows, the next started activity or the request text the server saw. The diamond
 * tests clear server.asked before "draw again", so the check sees only the repeat request and its
 * key amount. The controller opened by a test is kept in a field, and close destroys it and resets
 * the user and isFirstRun shared with other tests.
 */
package com.jalnorex.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.LotteryActivity;
import com.jalnorex.main.activity.LotteryDiamondActivity;
import com.jalnorex.main.activity.MyCoinActivity;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Lottery prompts: the wallet's lottery invitation (LotteryDialogFragment) and the diamond
 * wheel's single and ten-draw results (LotteryDiamondPrizeDialogFragment, LotteryDiamondTenDialogFragment); the gifts a chat partner received,
 * opened from the chat inside a live room (GiftReceiverDialogFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PrizeAndGiftDialogsTest {

    /**
     * Kept in a field so that close can tear the activity down even when a test fails.
     */
    private ActivityController<?> open;

    @After
    public void close() {
        if (open != null) {
            open.pause().stop().destroy();
        }
        CommonAppConfig.getInstance().setUser(null);
        // The room test sets isFirstRun to false; it is restored here so later tests start from
        // the default.
        CommonAppConfig.isFirstRun = true;
    }

    private static void signIn() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        UserBean user = new UserBean();
        user.setCoin("0");
        CommonAppConfig.getInstance().setUser(user);
    }

    @Test
    public void theWalletInvitesToTheLotteryAndRemembersHidingIt() {
        signIn();
        // The hide flag starts false, so the wallet shows the invitation.
        PreferenceUtils.getInstance().putBooleanCommit("hideLotteryDialog", false);
        new CannedServer().answer("Charge.getPayRules", "[{\"pop\":\"0\",\"lottery_switch\":\"1\","
                + "\"lottery_list\":[{\"id\":\"1\",\"lottery_img\":\"a.png\"},{\"id\":\"2\",\"lottery_img\":\"b.png\"}]}]");
        open = Robolectric.buildActivity(MyCoinActivity.class).setup();
        MyCoinActivity activity = (MyCoinActivity) open.get();
        CannedServer.until(() -> activity.getSupportFragmentManager().findFragmentByTag("lotteryDialogFragment") != null);
        Dialog invite = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("lotteryDialogFragment")).requireDialog();
        // Ticking the box is what stores hideLotteryDialog as true; "go" then starts
        // LotteryActivity and dismisses the invitation.
        invite.findViewById(R.id.dialog_lottery_cb).performClick();
        invite.findViewById(R.id.dialog_lottery_go).performClick();
        CannedServer.until(() -> activity.getSupportFragmentManager().findFragmentByTag("lotteryDialogFragment") == null);

        assertEquals(LotteryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceUtils.getInstance().getBooleanWithDefault("hideLotteryDialog", Boolean.FALSE));
    }

    @Test
    public void aSingleDrawShowsItsPrizeAndDrawsAgainWithTheSingleKey() {
        signIn();
        CannedServer server = new CannedServer()
                .answer("Draw.GetDiaDraw", "[{\"lottery\":[" + eightPrizes() + "],\"reword_msg\":[],\"diamond_1\":\"10\",\"diamond_2\":\"90\"}]")
                .answer("Draw.GetDraw", "[{\"list\":[{\"id\":\"3\"}]}]");
        open = Robolectric.buildActivity(LotteryDiamondActivity.class).setup();
        LotteryDiamondActivity activity = (LotteryDiamondActivity) open.get();
        TextView freeKey = activity.findViewById(R.id.lottery_free_tv);
        // The key counts appear only after the wheel data has been loaded.
        CannedServer.until(() -> freeKey.getText().toString().startsWith("10/"));
        activity.findViewById(R.id.lottery_free_btn).performClick();
        CannedServer.until(() -> activity.getSupportFragmentManager().findFragmentByTag("lotteryPrizeDialogFragment") != null);
        DialogFragment result = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("lotteryPrizeDialogFragment");
        assertTrue(result instanceof LotteryDiamondPrizeDialogFragment);
        Dialog prize = result.requireDialog();
        // Prize id 3 has price 3 * 10 = 30, shown after the receive text and three spaces.
        assertEquals(activity.getString(R.string.receive) + "   30", ((TextView) prize.findViewById(R.id.dialog_lottery_prize_tv)).getText().toString());

        server.asked.setLength(0);
        prize.findViewById(R.id.dialog_lottery_prize_next).performClick();
        CannedServer.until(() -> server.asked.toString().contains("Draw.GetDraw"));
        // The repeat request carries the single-draw cost of 10.
        assertTrue(server.asked.toString().contains("diamond=10"));
    }

    /**
     * Prizes have ids 0 to 7, names P0 to P7 and prices i * 10, so id 3 costs 30; a comma goes
     * before each entry but the first.
     */
    private static String eightPrizes() {
        StringBuilder prizes = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            prizes.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"P").append(i).append("\",\"price\":\"").append(i * 10).append("\"}");
        }
        return prizes.toString();
    }

    @Test
    public void aTenDrawShowsTheTotalOfItsPrizesAndDrawsAgainWithTheTenKey() {
        signIn();
        CannedServer server = new CannedServer()
                .answer("Draw.GetDiaDraw", "[{\"lottery\":[" + eightPrizes() + "],\"reword_msg\":[],\"diamond_1\":\"10\",\"diamond_2\":\"90\"}]")
                .answer("Draw.GetDraw", "[{\"list\":[{\"id\":\"2\",\"diamond\":\"5\"},{\"id\":\"4\",\"diamond\":\"\"},{\"id\":\"6\",\"diamond\":\"20\"}]}]");
        open = Robolectric.buildActivity(LotteryDiamondActivity.class).setup();
        LotteryDiamondActivity activity = (LotteryDiamondActivity) open.get();
        TextView tenKey = activity.findViewById(R.id.lottery_coin_tv);
        CannedServer.until(() -> tenKey.getText().toString().startsWith("90/"));
        activity.findViewById(R.id.lottery_coin_btn).performClick();
        // The ten-draw asks for confirmation first, and that confirmation is the latest dialog
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lottery_confirm).performClick();
        CannedServer.until(() -> activity.getSupportFragmentManager().findFragmentByTag("lotteryPrizeDialogFragment") != null);
        DialogFragment result = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("lotteryPrizeDialogFragment");
        assertTrue(result instanceof LotteryDiamondTenDialogFragment);
        Dialog ten = result.requireDialog();
        RecyclerView list = ten.findViewById(R.id.recyclerView);
        View title = ((ViewGroup) list.getParent()).getChildAt(1); // the title, after the list whose rows hold tv_title too
        assertEquals(R.id.tv_title, title.getId());
        assertEquals("25", ((TextView) title).getText().toString());
        // One row per prize in the draw result.
        assertEquals(3, list.getAdapter().getItemCount());

        server.asked.setLength(0);
        ten.findViewById(R.id.dialog_lottery_prize_next).performClick();
        CannedServer.until(() -> server.asked.toString().contains("Draw.GetDraw"));
        // The repeat request carries the ten-draw cost of 90.
        assertTrue(server.asked.toString().contains("diamond=90"));
    }

    @Test
    public void theRoomChatsGiftButtonListsThePartnersGiftsInASheet() {
        CommonAppConfig.isFirstRun = false;
        signIn();
        CommonAppConfig.getInstance().getUser().setId("1001");
        CommonAppConfig.getInstance().getUser().setAvatar("http://127.0.0.1/a.png");
        // The IM client is connected before the room opens its chat sheet.
        RongIMClient.getInstance().connect("viewer", null);
        CannedServer server = new CannedServer().answer("Chatup.GetChatGiftList",
                "[{\"list\":[{\"id\":\"1\",\"giftname\":\"Rose\",\"needcoin\":\"10\"},{\"id\":\"2\",\"giftname\":\"Car\",\"needcoin\":\"900\"}]}]");
        LiveBean bean = new LiveBean();
        bean.setUid("3001");
        bean.setRoomid("4001");
        bean.setStream("s4001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, 0, 0, "home", 0, 0);
        // The room is built from the intent that start recorded on the plain host activity.
        open = Robolectric.buildActivity(LiveAudienceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveAudienceActivity room = (LiveAudienceActivity) open.get();
        room.showChatDialog("2002", "private");
        ShadowLooper.idleMainLooper();
        LiveChatDialogFragment sheet = (LiveChatDialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveChatDialogFragment");
        // The conversation is the first child fragment of the sheet's chatFragment.
        Fragment conversation = sheet.chatFragment.getChildFragmentManager().getFragments().get(0);
        ViewGroup column = (ViewGroup) ((ViewGroup) conversation.getView()).getChildAt(0);
        ((ViewGroup) column.getChildAt(1)).getChildAt(1).performClick(); // the input row's gift-receiver button
        ShadowLooper.idleMainLooper();

        // The gift sheet is added to chatFragment's child manager, not to the activity's.
        DialogFragment gifts = (DialogFragment) sheet.chatFragment.getChildFragmentManager().findFragmentByTag("giftReceiverDialogFragment");
        RecyclerView list = gifts.requireDialog().findViewById(R.id.gift_refresh_view).findViewById(R.id.recyclerView);
        // The answer holds two gifts, so the list is complete at two rows.
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.asked.toString().contains("touid=2002"));
    }
}
