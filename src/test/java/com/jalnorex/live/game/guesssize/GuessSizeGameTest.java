/*
 * Tests the dice panel through the MQTT client. Each helper wraps a func and a msg in the JSON
 * envelope the client parses and hands it to processMessage on the dice topic. It then idles the
 * Robolectric main looper so that posted and delayed UI work runs before the asserts. openGame
 * attaches the panel and registers its callbacks before any message is sent, and closeGame undoes
 * this after each test.
 */
package com.jalnorex.live.game.guesssize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.common.utils.GameUtils;
import com.jalnorex.common.utils.mqtt.MyMqttClient;
import com.jalnorex.live.R;
import com.jalnorex.live.databinding.GameGuessSizeBinding;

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
 * The guess-size (dice) game of a room: the game's messages reach the panel and change what
 * it shows, with the payouts of the three areas and the repeat of the last round's bets.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessSizeGameTest {

    private GameGuessSizeViewHodle game;
    private GameGuessSizeBinding views;

    @Before
    public void openGame() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout room = new FrameLayout(activity);
        activity.setContentView(room);
        game = new GameGuessSizeViewHodle(activity, room);
        game.attach();
        game.registerCallbacks();
        views = game.getViewBinding();
        // the chip bar binds its chips once the panel is laid out
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @After
    public void closeGame() {
        // Runs after every test, whether it passed or failed, so no panel stays attached or
        // registered once its test is over.
        game.detach();
        game.release();
        game.unregisterCallbacks();
    }

    /**
     * msg is spliced in as raw JSON, so it must itself be valid JSON such as {}. seconds sets how
     * long the main looper is idled afterwards, so timed steps such as the result reveal get to
     * run.
     */
    private void receive(String func, String msg, long seconds) {
        String json = "{\"name\":\"dice\",\"func\":\"" + func + "\",\"ts\":0,\"msg\":" + msg + "}";
        MyMqttClient.Companion.getInstance().processMessage(GameUtils.INSTANCE.getGameTopic("dice"),
                new MqttMessage(json.getBytes(StandardCharsets.UTF_8)));
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Acts as the server accepting a bet: 900 is the balance after the bet and 500 the area's
     * total. type picks the area, with 0 small, 1 big and 2 triple as the tests use them.
     */
    private void betAccepted(int type, int bet) {
        receive("betResult", "{\"result\":2000,\"ruby\":900,\"type\":" + type + ",\"bet\":" + bet
                + ",\"betAll\":500,\"betType\":0}", 1);
    }

    /**
     * The result comes first and showLottery follows at once, because the result message is idled
     * for zero seconds; showLottery then gets one second.
     */
    private void roundDrawn(int type, String dice) {
        winnerAnnounced(type, dice);
        receive("showLottery", "{}", 1);
    }

    /** The round's result with Ann (not this player), who bet 50, as its top winner. */
    private void winnerAnnounced(int type, String dice) {
        // win is 0 here, so the payouts the tests assert later are not read from this field.
        receive("winningResult", "{\"top1\":{\"name\":\"Ann\",\"pic\":\"\",\"uid\":7,\"bet\":50},\"top\":[],\"win\":0,"
                + "\"record\":{\"result\":\"" + dice + "\",\"type\":" + type + "}}", 0);
    }

    @Test
    public void acceptedBetShowsStakeAreaTotalAndBalance() {
        // Balance, own stake and small's total are shown as sent in ruby, bet and betAll.
        betAccepted(0, 100);
        assertEquals("900", views.tvMyRuby.getText().toString());
        assertEquals("100", views.tvSmallMine.getText().toString());
        assertEquals("500", views.tvSmallTotal.getText().toString());
    }

    @Test
    public void drawnRoundShowsResultThenPaysTheWinningArea() {
        // Dice 4,5,6 give a big result, which is shown at once. The payout appears only after
        // three more idle seconds: a stake of 100 paid twice over reads +200ruby.
        betAccepted(1, 100);
        roundDrawn(1, "4,5,6");
        assertEquals(View.VISIBLE, views.llResultShow.getVisibility());
        assertEquals("Big", views.tvResultType.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("+200ruby", views.tvWinThePrizeMe.getText().toString());
    }

    @Test
    public void tripleWinPaysThirtyTimesTheStake() {
        // Triple 3,3,3 on a stake of 10 pays 10 * 30 = 300.
        betAccepted(2, 10);
        roundDrawn(2, "3,3,3");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("+300ruby", views.tvWinThePrizeMe.getText().toString());
    }

    @Test
    public void continueRepeatsTheLastRoundWhenTheBalanceCoversIt() {
        // shakeSieve, countDownTime with the new game id g2 and betting take the panel into the
        // next round's betting, where z is clickable. At a balance of 50, below last round's 100,
        // the click only raises the toast and z stays clickable. At 900 the click goes through and
        // z becomes unclickable.
        betAccepted(0, 100);
        receive("shakeSieve", "{}", 1);
        receive("countDownTime", "{\"gid\":\"g2\",\"top\":[]}", 4);
        receive("betting", "{}", 0);
        assertTrue(views.z.isClickable());
        game.setRuby(50);
        views.z.performClick();
        assertEquals("Not enough silver coins", ShadowToast.getTextOfLatestToast());
        assertTrue(views.z.isClickable());
        game.setRuby(900);
        views.z.performClick();
        assertFalse(views.z.isClickable());
    }

    /** Another player's win shows his bet in the winner panel and leaves the player's balance as it was. */
    @Test
    public void anotherPlayersWinShowsHisBetAndKeepsTheBalance() {
        // The winner panel shows the top winner's bet of 50 from top1, while tv_ruby keeps the 900
        // from the accepted bet.
        betAccepted(0, 100);
        winnerAnnounced(0, "1,2,3");
        assertEquals(View.VISIBLE, views.clWaitingForTheLottery.getVisibility());
        assertEquals("50", ((TextView) views.getRoot().findViewById(R.id.tv_winner_ruby)).getText().toString());
        assertEquals("900", ((TextView) views.getRoot().findViewById(R.id.tv_ruby)).getText().toString());
    }
}
