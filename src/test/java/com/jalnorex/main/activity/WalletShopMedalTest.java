/*
 * Opens wallet, shop, lottery, grade, medal, guard, record and gift screens through their route or
 * launch helpers or through direct intents. Each screen runs against a CannedServer that answers
 * the service it calls, and the tests check what the screen shows and what it sends. signIn saves
 * login 1001 and a UserBean holding the given coin balance. Each test keeps its ActivityController
 * in open, so close can end that screen and clear the user afterwards. layout sizes views so lists
 * bind their children, and findGrid and findAll search the view tree for lists that a single id
 * lookup cannot reach.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.PriceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Wallet records, shop, diamond lottery, grade and medals, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalletShopMedalTest {

    /**
     * This is the controller of the screen under test. A test that opens a second screen tears
     * down the first itself before replacing this field, since close ends only the last screen
     * stored.
     */
    private ActivityController<?> open;

    @After
    public void close() {
        // Open is null when a test stopped before building a screen.
        if (open != null) {
            open.pause().stop().destroy();
        }
        // Clearing the user keeps one test's balance from carrying into the next test.
        CommonAppConfig.getInstance().setUser(null);
    }

    /**
     * The coin string is the balance that shop screens compare prices against; for example, a
     * balance of 100 falls short of a car costing 900.
     */
    private static void signIn(String coin) {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        UserBean user = new UserBean();
        user.setCoin(coin);
        CommonAppConfig.getInstance().setUser(user);
    }

    /**
     * Without a measure and layout pass a RecyclerView creates no child views, and getChildAt
     * would return null.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void rechargeRecordsOpenByRouteAndListTheIncome() {
        signIn("0");
        // The income answer wraps its list in an outer array, and its two entries mean the adapter
        // must reach two items.
        new CannedServer().answer("User.GetIncomeRecord",
                "[[{\"addtime\":1700000000,\"money\":\"0.99\",\"unit\":\"$\",\"coin\":\"600\"},{\"addtime\":1700000100,\"money\":\"4.99\",\"unit\":\"$\",\"coin\":\"3000\"}]]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent comes from the app's route helper rather than being built here, so a wrong
        // target class fails the next assertion.
        RouteNavigator.openRechargeRecord(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RechargeRecodeActivity.class.getName(), next.getComponent().getClassName());
        open = Robolectric.buildActivity(RechargeRecodeActivity.class, next).setup();
        // The recyclerView sits inside refreshView, hence the nested lookup.
        RecyclerView list = ((Activity) open.get()).findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void consumeRecordsAskForThisMonthAndListIt() {
        signIn("0");
        CannedServer server = new CannedServer().answer("User.GetExpensesRecord",
                "[{\"list\":[{\"type\":1,\"day\":\"2026-12-01\",\"desc\":\"Gift\",\"totalcoin\":\"-50\"}]}]");
        open = Robolectric.buildActivity(ConsumeRecordActivity.class).setup();
        Activity activity = (Activity) open.get();
        RecyclerView list = activity.findViewById(R.id.refresh_consume).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // With one record present, the empty-state text must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data).getVisibility());
        // The request must ask for the current month, formatted as yyyy-MM from today's date, so
        // the check holds on whatever day the test runs.
        assertTrue(server.asked.toString().contains("month_info=" + android.text.format.DateFormat.format("yyyy-MM", new java.util.Date())));
    }

    @Test
    public void theShopListsPrettyNumbersAndBuysTheConfirmedOne() {
        signIn("500");
        // There is one pretty number, 888888, with a single price of 300 coins for 30 days, which
        // the balance of 500 covers.
        CannedServer server = new CannedServer().answer("Mall.GetLiangList",
                "[[{\"id\":\"31\",\"name\":\"888888\",\"status\":\"0\",\"price\":[{\"id\":\"5\",\"coin\":\"300\",\"duration\":\"30\"}]}]]");
        open = Robolectric.buildActivity(ShoppingPreActivity.class).setup();
        Activity activity = (Activity) open.get();
        // The grid is searched for only after the list request has gone out.
        CannedServer.until(() -> server.asked.toString().contains("Mall.GetLiangList"));
        layout(activity.getWindow().getDecorView());
        // A one-element array lets the lambda below hand the grid it found back to the test.
        RecyclerView[] list = new RecyclerView[1];
        // The grid is looked up anew on each check rather than once, so a grid that joins the tree
        // later is still found.
        CannedServer.until(() -> {
            list[0] = findGrid(activity.getWindow().getDecorView());
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
        });
        layout(list[0]);
        // The buy button of the first cell opens a confirm dialog, and confirming it sends the
        // purchase.
        list[0].getChildAt(0).findViewById(R.id.item_shop_avatar_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        CannedServer.until(() -> server.asked.toString().contains("Mall.SetLiang"));
        // Only the text from the SetLiang request onward is checked, so values from the earlier
        // list request cannot satisfy the match; goods id 31 and price id 5 must both be sent as
        // parameters.
        String buy = server.asked.toString().substring(server.asked.indexOf("service=Mall.SetLiang"));
        assertTrue(buy, buy.contains("&id=31&") && buy.contains("&pid=5&"));
    }

    /**
     * A depth-first search that returns the first RecyclerView whose layout manager is a
     * GridLayoutManager, or null when the tree has none.
     */
    private static RecyclerView findGrid(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findGrid(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void aCarCostingMoreThanTheBalanceOffersTheCoinPageAndBuysNothing() {
        // A balance of 100 against a price of 900 coins must lead to MyCoinActivity after
        // confirming, with no Mall.SetCar request.
        signIn("100");
        CannedServer server = new CannedServer();
        PriceBean price = new PriceBean();
        price.setId("2");
        price.setCarid("12");
        price.setCoin("900");
        price.setDuration("30");
        ArrayList<PriceBean> prices = new ArrayList<>();
        prices.add(price);
        // The car screen gets its prices, name and animation address through extras, as a caller
        // would pass them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCarBuyActivity.class)
                .putExtra("carprice", prices).putExtra("carname", "Rocket").putExtra("carswf", "http://127.0.0.1:8080/car.svga");
        open = Robolectric.buildActivity(ShoppingCarBuyActivity.class, intent).setup();
        Activity activity = (Activity) open.get();
        assertEquals("Rocket", ((TextView) activity.findViewById(R.id.tv_carname)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler);
        layout(list);
        // The only price row is selected before confirm is pressed.
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyCoinActivity.class.getName(), next.getComponent().getClassName());
        // The server answers no service in this test, and no purchase request may appear among the
        // recorded ones.
        assertTrue(!server.asked.toString().contains("Mall.SetCar"));
    }

    @Test
    public void theDiamondWheelDrawsWithTheServersKeyAndOpensItsRecords() {
        signIn("0");
        StringBuilder prizes = new StringBuilder();
        // This builds eight prizes with ids 0 to 7 and names P0 to P7, separated by commas.
        for (int i = 0; i < 8; i++) {
            prizes.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"P").append(i).append("\"}");
        }
        CannedServer server = new CannedServer().answer("Draw.GetDiaDraw",
                "[{\"lottery\":[" + prizes + "],\"reword_msg\":[{\"user_nicename\":\"Ann\",\"diamond\":\"5\"}],\"diamond_1\":\"10\",\"diamond_2\":\"90\"}]");
        open = Robolectric.buildActivity(LotteryDiamondActivity.class).setup();
        Activity activity = (Activity) open.get();
        TextView free = activity.findViewById(R.id.lottery_free_tv);
        // The diamond_1 value of 10 in the answer must show at the start of the free draw label,
        // as 10/.
        CannedServer.until(() -> free.getText().toString().startsWith("10/"));
        activity.findViewById(R.id.lottery_free_btn).performClick();
        CannedServer.until(() -> server.asked.toString().contains("Draw.GetDraw"));
        // The draw must carry the diamond_1 value from the server, 10.
        assertTrue(server.asked.toString().substring(server.asked.indexOf("service=Draw.GetDraw")).contains("diamond=10"));

        activity.findViewById(R.id.lottery_record).performClick();
        assertEquals(LotteryDiamondRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOldGradePageShowsProgressAndPrivilegeCounts() {
        signIn("0");
        // An exp of 250 out of a level_up of 1000 is 25 percent, the progress expected below;
        // unlocked_count 2 and locked_count 3 feed the two privilege labels.
        new CannedServer()
                .answer("User.GetLevel", "[{\"level\":7,\"exp\":250,\"level_up\":1000,\"exp_last\":750}]")
                .answer("User.getLevelData", "[{\"locked_count\":3,\"unlocked_count\":2,\"privilege\":[{\"id\":1,\"name\":\"Badge\",\"icon\":\"i.png\",\"unlocked\":1}]}]");
        open = Robolectric.buildActivity(GradeActivity.class).setup();
        Activity activity = (Activity) open.get();
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        TextView have = activity.findViewById(R.id.tv_have);
        CannedServer.until(() -> bar.getProgress() == 25 && have.getText().length() > 0);
        assertEquals(25, bar.getProgress());
        assertEquals("2 unlocked", have.getText().toString());
        assertEquals("3 to unlock", ((TextView) activity.findViewById(R.id.tv_will)).getText().toString());
        // Here refreshView is itself the RecyclerView that lists the one privilege.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.refreshView)).getAdapter().getItemCount());
        activity.findViewById(R.id.tv_up_grade).performClick();
        assertEquals(AboutGradeLevelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMedalWallShowsFameAndOpensABaseMedalsChildren() {
        signIn("0");
        // The answer holds one base medal of type 2 and one activity medal, along with the fame
        // value the wall shows.
        CannedServer server = new CannedServer().answer("Medal.getMyMedal",
                "[{\"fame\":\"12345\",\"medal_count\":\"4\",\"base_medal\":[{\"id\":\"b1\",\"name\":\"Gifts\",\"img\":\"\",\"type\":2}],"
                        + "\"activity_medal\":[{\"id\":\"a1\",\"name\":\"Summer\",\"img\":\"\"}],\"medal_ranking\":[]}]");
        open = Robolectric.buildActivity(MedalActivity.class).setup();
        Activity activity = (Activity) open.get();
        TextView fame = activity.findViewById(R.id.medal_value);
        CannedServer.until(() -> fame.getText().length() > 0);
        // Fame shows as the number, a line break, and then the Fame label.
        assertEquals("12345\nFame", fame.getText().toString());
        layout(activity.getWindow().getDecorView());
        // findAll collects each RecyclerView with id medal_rv in tree order, and the first one is
        // expected to hold the base medal.
        RecyclerView medals = findAll(activity.getWindow().getDecorView(), R.id.medal_rv).get(0);
        layout(medals);
        medals.getChildAt(0).performClick();
        Intent child = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedalChildActivity.class.getName(), child.getComponent().getClassName());

        // The wall is torn down before the child page replaces it in open, because close ends only
        // the later screen.
        open.pause().stop().destroy();
        // The answer is added to the same server object, so it serves the child page's request.
        server.answer("Medal.getBaseMedal", "[[{\"id\":\"c1\",\"name\":\"Gift 100\",\"status\":1}]]");
        open = Robolectric.buildActivity(MedalChildActivity.class, child).setup();
        CannedServer.until(() -> server.asked.toString().contains("Medal.getBaseMedal"));
        // The type of the tapped base medal, 2, must reach the child list request.
        assertTrue(server.asked.toString(), server.asked.toString().substring(server.asked.indexOf("service=Medal.getBaseMedal")).contains("type=2"));
    }

    @Test
    public void aChildMedalShowsItsProgressAsExpOverLimit() {
        signIn("0");
        new CannedServer().answer("Medal.getBaseMedal", "[[{\"id\":\"c1\",\"name\":\"Gift 100\",\"exp\":\"30\",\"exp_limit\":\"100\",\"status\":1}]]");
        com.jalnorex.main.bean.MedalBaseBean type = new com.jalnorex.main.bean.MedalBaseBean();
        type.setType(2);
        // The child page reads the base medal from the nomarlBean extra, and only its type is set
        // here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalChildActivity.class).putExtra("nomarlBean", type);
        open = Robolectric.buildActivity(MedalChildActivity.class, intent).setup();
        RecyclerView grid = ((Activity) open.get()).findViewById(R.id.medal_child_rv);
        CannedServer.until(() -> grid.getAdapter() != null);
        layout(grid);
        // An exp of 30 and an exp_limit of 100 show under the name as 30/100.
        assertEquals("Gift 100\n30/100", ((TextView) grid.getChildAt(0).findViewById(R.id.item_medal_child_tv)).getText().toString());
    }

    @Test
    public void aWithdrawalAccountPickedFromTheListGoesBackToTheCaller() {
        signIn("0");
        // There are two accounts; the second has type 3, account 6222 and name Bo.
        new CannedServer().answer("User.GetUserAccountList",
                "[{\"id\":\"4\",\"type\":1,\"account\":\"ann@pay\",\"name\":\"Ann\"},{\"id\":\"5\",\"type\":3,\"account\":\"6222\",\"name\":\"Bo\"}]");
        open = Robolectric.buildActivity(CashActivity.class).setup();
        Activity activity = (Activity) open.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // The row shows the account followed by the holder's name in brackets.
        assertEquals("6222(Bo)", ((TextView) list.getChildAt(1).findViewById(R.id.account)).getText().toString());
        // Picking a row finishes the screen with RESULT_OK and returns the row's id and type as
        // string extras.
        list.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals("5", picked.getStringExtra("cashAccountID"));
        assertEquals("3", picked.getStringExtra("cashAccountType"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAccountTypeChooserOffersTheOtherTypesAndSwitchesToTheOneTapped() {
        Activity activity = cashScreenWithItsAddAccountFormOpen();
        TextView type = Finger.layOut(activity.getWindow().getDecorView()).findViewById(R.id.btn_choose_type);
        Finger.tap(type);
        // The type chooser is a PopupWindow; the root view of its content is laid out before its
        // buttons are read and tapped.
        View choices = Finger.layOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView());
        TextView bank = choices.findViewById(R.id.btn_2);
        assertEquals("WeChat", ((TextView) choices.findViewById(R.id.btn_1)).getText().toString());
        assertEquals("Bank card", bank.getText().toString());
        Finger.tap(bank);
        // Choosing Bank card relabels the chooser and swaps the visible input group from the first
        // to the third.
        assertEquals("Bank card", type.getText().toString());
        assertTrue(activity.findViewById(R.id.input_group_3).isShown());
        assertFalse(activity.findViewById(R.id.input_group_1).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theAddAccountFormOpensAgainAfterATapOutsideItAndBackClosesItBeforeLeaving() {
        Activity activity = cashScreenWithItsAddAccountFormOpen();
        View form = Finger.layOut(activity.getWindow().getDecorView()).findViewById(R.id.btn_choose_type);
        // the dimmed root around the form's card
        Finger.tap((View) form.getParent().getParent());
        // A tap outside the card hides the form.
        assertFalse(form.isShown());
        // Add must bring the form back after it was dismissed by the outside tap.
        Finger.tap(Finger.layOut(activity.getWindow().getDecorView()).findViewById(R.id.btn_add));
        assertTrue("a second tap on Add shows the form", form.isShown());
        // Back is handled in two stages: the first press closes the form and keeps the screen, and
        // the second finishes it.
        activity.onBackPressed();
        assertFalse("back closes the form", form.isShown());
        assertFalse("the first back stays on the screen", activity.isFinishing());
        activity.onBackPressed();
        assertTrue("a second back leaves the screen", activity.isFinishing());
    }

    /** The cash screen of a user with no accounts yet, after a finger tap on Add. */
    private Activity cashScreenWithItsAddAccountFormOpen() {
        signIn("0");
        // An empty account list means the screen starts with no rows, and a tap on Add opens the
        // form.
        new CannedServer().answer("User.GetUserAccountList", "[]");
        open = Robolectric.buildActivity(CashActivity.class).setup();
        Activity activity = (Activity) open.get();
        Finger.tap(Finger.layOut(activity.getWindow().getDecorView()).findViewById(R.id.btn_add));
        return activity;
    }

    @Test
    public void anActivityMedalsDetailsShowItsFameAndDate() {
        signIn("0");
        CannedServer server = new CannedServer().answer("Medal.getMedalDetails",
                "[{\"id\":\"a1\",\"name\":\"Summer\",\"img\":\"\",\"desc\":\"Sing in July\",\"fame\":\"30\",\"addtime\":\"\",\"status\":-1}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalDetailsActivity.class).putExtra("medalId", "a1").putExtra("medalName", "Summer");
        open = Robolectric.buildActivity(MedalDetailsActivity.class, intent).setup();
        Activity activity = (Activity) open.get();
        TextView name = activity.findViewById(R.id.medal_details_name);
        CannedServer.until(() -> name.getText().length() > 0);
        assertEquals("Summer", name.getText().toString());
        // Fame 30 and the description share one text view, as Fame+30, a line break, then the
        // description.
        assertEquals("Fame+30\nSing in July", ((TextView) activity.findViewById(R.id.medal_details_title)).getText().toString());
        // The medal id from the medalId extra must be sent as the id parameter.
        assertTrue(server.asked.toString().substring(server.asked.indexOf("service=Medal.getMedalDetails")).contains("&id=a1&"));
    }

    @Test
    public void theWebsGuardLinkOpensTheTiersAndBuysTheChosenOneForTheAnchor() throws Exception {
        signIn("0");
        CannedServer server = new CannedServer().answer("Guard.getGuardBuyList", "[{\"h5_guard_desc\":\"\","
                + "\"list\":[{\"id\":\"g1\",\"month\":\"1\",\"coin\":\"300\"},{\"id\":\"g2\",\"month\":\"12\",\"coin\":\"3000\"}],\"interest\":[]}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The anchor id 900 given to the route must come back as liveuid in the purchase.
        RouteNavigator.openOpenGuard(host, "900", "a.png");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenGuardActivity.class.getName(), next.getComponent().getClassName());
        open = Robolectric.buildActivity(OpenGuardActivity.class, next).setup();
        // The tiers live in a DialogFragment that the screen adds under the tag
        // openGuardDialogFragment, and its dialog holds both the list and the buy button.
        androidx.fragment.app.DialogFragment guard = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) open.get()).getSupportFragmentManager().findFragmentByTag("openGuardDialogFragment");
        RecyclerView tiers = guard.getDialog().findViewById(R.id.dialog_open_guard_rv);
        CannedServer.until(() -> tiers.getAdapter() != null);
        // The list scrolls to the second tier, the 12-month g2, and is laid out so that tier's
        // view holder exists to be clicked.
        tiers.scrollToPosition(1);
        layout(tiers);
        tiers.findViewHolderForAdapterPosition(1).itemView.performClick();
        guard.getDialog().findViewById(R.id.dialog_open_guard_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        CannedServer.until(() -> server.asked.toString().contains("Guard.buyGuard"));
        String buy = server.asked.toString().substring(server.asked.indexOf("service=Guard.buyGuard"));
        // Tier g2 and anchor 900 must both reach the buyGuard request.
        assertTrue(buy, buy.contains("guardid=g2") && buy.contains("liveuid=900"));
    }

    @Test
    public void theSilverExchangeRecordsAskForExchangesAndListThem() {
        signIn("0");
        // This record is fetched from a path rather than a service name, so answerPath is used,
        // and the answer is a result object rather than an array.
        CannedServer server = new CannedServer().answerPath("/liveapp/api/gameApp/silverCoinChange",
                "{\"result\":[{\"name\":\"Exchange\",\"createdTime\":\"2026-12-01 10:00\",\"silverCoin\":1000},"
                        + "{\"name\":\"Exchange\",\"createdTime\":\"2026-12-02 10:00\",\"silverCoin\":500}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinSilverRecordActivity.class).putExtra("silver_record_type", "EXCHANGE");
        open = Robolectric.buildActivity(CoinSilverRecordActivity.class, intent).setup();
        RecyclerView list = ((Activity) open.get()).findViewById(R.id.rv_silver_record).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The EXCHANGE record type from the extra is sent as changeType.
        assertTrue(server.asked.toString().contains("changeType=EXCHANGE"));
    }

    @Test
    public void theChatsGiftPageListsTheGiftsForThePartner() {
        signIn("0");
        CannedServer server = new CannedServer().answer("Chatup.GetChatGiftList",
                "[{\"list\":[{\"id\":\"1\",\"giftname\":\"Rose\",\"needcoin\":\"10\"},{\"id\":\"2\",\"giftname\":\"Car\",\"needcoin\":\"900\"}]}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch takes the partner's name and uid, and uid 3003 must be sent as touid with the
        // gift list request.
        GiftReceiverActivity.launch(host, "Eve", "3003");
        open = Robolectric.buildActivity(GiftReceiverActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Activity activity = (Activity) open.get();
        RecyclerView list = activity.findViewById(R.id.gift_refresh_view).findViewById(R.id.recyclerView);
        CannedServer.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.asked.toString().contains("touid=3003"));
    }

    /**
     * Collects every RecyclerView with the given id under v, v included, in depth-first order, and
     * returns an empty list when there is none.
     */
    private static java.util.List<RecyclerView> findAll(View v, int id) {
        java.util.List<RecyclerView> out = new ArrayList<>();
        if (v.getId() == id && v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(findAll(((android.view.ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }
}
