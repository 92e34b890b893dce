/*
 * Tests the three-cards panel through the MQTT client. Each message is wrapped in the teenPatti
 * envelope and handed to processMessage on the game's topic. Five idle seconds of the main looper
 * follow, so delayed UI steps finish before the asserts. openGame attaches the panel and registers
 * its callbacks, and closeGame detaches, releases and unregisters it after each test.
 */
package com.jalnorex.live.game.threecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.jalnorex.common.utils.GameUtils;
import com.jalnorex.common.utils.mqtt.MyMqttClient;
import com.jalnorex.live.databinding.GameThreeCardsBinding;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * The three-cards game of a room: the game's messages reach the panel and change what it
 * shows, and the panel's rules for chips and for repeating the last round's bets.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeCardsGameTest {

    private GameThreeCardsViewHodle game;
    private GameThreeCardsBinding views;

    @Before
    public void openGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The parent FrameLayout is never made the activity's content view; the tests reach the
        // panel's views only through getBinding.
        game = new GameThreeCardsViewHodle(activity, new FrameLayout(activity));
        game.attach();
        game.registerCallbacks();
        views = game.getBinding();
    }

    @After
    public void closeGame() {
        game.detach();
        game.release();
        game.unregisterCallbacks();
    }

    /**
     * Every message is followed by the same five idle seconds, so each assert sees the panel after
     * all work posted within that time.
     */
    private void receive(String func, String msg) {
        String json = "{\"name\":\"teenPatti\",\"func\":\"" + func + "\",\"ts\":0,\"msg\":" + msg + "}";
        MyMqttClient.Companion.getInstance().processMessage(GameUtils.INSTANCE.getGameTopic("teenPatti"),
                new MqttMessage(json.getBytes(StandardCharsets.UTF_8)));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /**
     * site picks one of the pools 0 to 2. ruby 900 is the balance after the bet and betAll 500 the
     * site's total.
     */
    private void betAccepted(int site, int bet) {
        receive("betResult", "{\"result\":2000,\"ruby\":900,\"site\":" + site + ",\"bet\":" + bet
                + ",\"betAll\":500,\"betType\":0}");
    }

    /**
     * The three cards are identical; only the type string is checked, as a site's hand name.
     */
    private static String hand(String type) {
        String card = "{\"num\":1,\"suitNum\":1,\"shape\":\"s\",\"valStr\":\"A\"}";
        return "{\"poke0\":" + card + ",\"poke1\":" + card + ",\"poke2\":" + card + ",\"type\":\"" + type + "\"}";
    }

    @Test
    public void acceptedBetShowsStakePoolAndBalance() {
        betAccepted(1, 100);
        assertEquals("900", views.tvBalance.getText().toString());
        assertEquals("100", views.tvSite1Mine.getText().toString());
        assertEquals("500", views.tvSite1Total.getText().toString());
    }

    @Test
    public void roundResultShowsHandsWinnerAndOwnWin() {
        // record holds the three sites' hands in site order, so the third, Straight, belongs to
        // site 2. win 200 shows as +200, and the first stored record keeps the winning site 2.
        betAccepted(2, 100);
        receive("pullPokers", "{}");
        receive("showLottery", "{\"win\":200,\"site\":2,\"top\":[],\"record\":["
                + hand("High card") + "," + hand("Pair") + "," + hand("Straight") + "]}");
        assertEquals("Straight", views.tvSite2Type.getText().toString());
        assertEquals("+200", views.tvWinMe.getText().toString());
        assertEquals(2, game.getRecords().get(0).getSite());
    }

    @Test
    public void poolGrowthFliesInAsAtMostFiveChips() {
        // A pool of 12340 gives b five children, no more even for a large amount. The rise to
        // 12350 adds one child, so only the growth of 10 flies in.
        receive("allBet", "{\"site0\":12340,\"site1\":0,\"site2\":0}");
        assertEquals(5, views.b.getChildCount());
        assertEquals(12340L, game.getSite0Pool());
        receive("allBet", "{\"site0\":12350,\"site1\":0,\"site2\":0}");
        assertEquals(6, views.b.getChildCount());
    }

    @Test
    public void continueRepeatsLastRoundOnceAndNeedsTheBalance() {
        // showLottery ends the round, and countDownTime with g2 and betting open the next one. At
        // a balance of 50, below last round's 100, the click only raises the toast and the flag
        // stays false. At 900 the click sets the flag and makes D unclickable, so the repeat runs
        // once.
        betAccepted(0, 100);
        receive("showLottery", "{\"win\":0,\"site\":1,\"top\":[],\"record\":[]}");
        receive("countDownTime", "{\"gid\":\"g2\",\"top\":[]}");
        receive("betting", "{}");
        assertTrue(views.D.isClickable());
        game.setBalance(50);
        views.D.performClick();
        assertEquals("Not enough silver coins", ShadowToast.getTextOfLatestToast());
        assertFalse(game.getFlag());
        game.setBalance(900);
        views.D.performClick();
        assertTrue(game.getFlag());
        assertFalse(views.D.isClickable());
    }
}
