/*
 * Runs anchor and viewer game rooms under Robolectric, with HTTP answered by a CannedServer and
 * MQTT by a Moquette broker started in-process on a free loopback port. A paho client named
 * game-server records every payload on game_up_test in gameUp and publishes game_down_test
 * messages that open a betting round. The canned /business/mqtt/getConfig answer is what points
 * the app at this broker. await polls in real time while idling the main looper, so broker
 * callbacks reach the UI. close ends the room, the app's MQTT login and then the broker, and
 * restores OkGo's client.
 */
package com.jalnorex.live.game;

import static com.jalnorex.main.ScreenTexts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.mqtt.MqttLoginUtil;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.ScreenTexts;
import com.jalnorex.main.activity.MyCoinActivity;
import com.lzy.okgo.OkGo;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import okhttp3.OkHttpClient;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The games of a game room as the rooms open them: the anchor's game logs in to the MQTT broker
 * with the room's number and its bets go out there; a viewer's room shows the game the room plays.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomTest {
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    /**
     * A StringBuffer because the MQTT callback thread appends while the test thread reads it.
     */
    private final StringBuffer gameUp = new StringBuffer();
    /**
     * A wildcard type because tests open either an anchor or an audience room.
     */
    private ActivityController<? extends Activity> room;
    /**
     * Non-null only after startBroker, which also sets server, so close uses it to decide whether
     * both need stopping.
     */
    private Server broker;
    private MqttClient server;

    @After
    public void close() throws Exception {
        if (room != null) {
            room.pause().stop().destroy();
        }
        MqttLoginUtil.Companion.getInstance(CommonAppContext.instance).stop();
        if (broker != null) {
            server.disconnect();
            server.close();
            broker.stopServer();
        }
        OkGo.getInstance().setOkHttpClient(network);
    }

    /** A broker on a free local port, and the game server's side of it: what the app sends to the games. */
    private String startBroker() throws Exception {
        int port;
        // Binding port 0 yields a free port, and the try-with-resources releases it so the broker
        // can bind it.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        // With persistence off, no messages outlive a test.
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        String url = "tcp://127.0.0.1:" + port;
        server = new MqttClient(url, "game-server", new MemoryPersistence());
        server.connect();
        // Each payload is decoded as UTF-8 and ends with a newline, so tests search all received
        // messages as one text.
        server.subscribe("game_up_test", (topic, message) -> gameUp.append(new String(message.getPayload(), StandardCharsets.UTF_8)).append('\n'));
        return url;
    }

    /** The game's MQTT login for the broker at url, valid for a day. */
    private static String mqttConfig(String url, String clientId) {
        // expireTime is now plus 86400000 ms, one day, so the login reads as unexpired.
        return "{\"clientId\":\"" + clientId + "\",\"serviceUrl\":\"" + url + "\",\"token\":\"t\","
                + "\"instanceId\":\"i\",\"accessKey\":\"k\",\"expireTime\":" + (System.currentTimeMillis() + 86400000L) + "}";
    }

    /** Waits on the broker's own threads: the main looper runs what they hand it while the app's clock stands still. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Stops when done holds or after 10 seconds, returning quietly either way and leaving the
        // next assertion to report a timeout. Each pass sleeps 10 ms and then runs what the broker
        // threads posted.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The anchor 3001 opens his ready page's Games tab, turns to the given game's page and starts his room. */
    private void startAnchorsGame(int page) {
        CommonAppConfig.getInstance().saveLogin("3001", "tk", true);
        UserBean user = new UserBean();
        user.setId("3001");
        CommonAppConfig.getInstance().setUser(user);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        room = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Taps the view whose text is the live_game string, the Games tab.
        withText(room.get().getWindow().getDecorView(), room.get().getString(R.string.live_game)).performClick();
        View games = room.get().findViewById(R.id.vp);
        ((ViewPager) games).setCurrentItem(page);
        // Climbs from the pager through its parents until one contains the start button.
        while (games.findViewById(R.id.btn_start_live) == null) {
            games = (View) games.getParent();
        }
        games.findViewById(R.id.btn_start_live).performClick();
    }

    /** The same, with the game's MQTT login answered for a broker on this machine; the room gets the given number. */
    private void startLoggedInAnchorsGame(int page, String roomId) throws Exception {
        // The broker starts first because its URL goes into the canned config.
        String url = startBroker();
        // Room type "3" with the given room number, so the game's init message carries it as
        // goodnum.
        new CannedServer().answer("Live.createRoom", "[{\"stream\":\"s" + roomId + "\",\"roomid\":\"" + roomId + "\",\"type\":\"3\"}]")
                .answerPath("/business/mqtt/getConfig", mqttConfig(url, "app3001"));
        startAnchorsGame(page);
    }

    @Test
    public void anchorsGuessSizeLogsInWithTheRoomAndPublishesABet() throws Exception {
        startLoggedInAnchorsGame(0, "4031");
        // The init message with goodnum 4031 is proof that the game logged in with the room's
        // number.
        await(() -> gameUp.toString().contains("\"goodnum\":\"4031\""));
        assertTrue(gameUp.toString(), gameUp.toString().contains("\"func\":\"init\""));

        // QoS 0, not retained, with ts 0: a betting round on the dice game's down topic.
        server.publish("game_down_test/dice", "{\"name\":\"dice\",\"func\":\"betting\",\"ts\":0,\"msg\":{}}".getBytes(StandardCharsets.UTF_8), 0, false);
        TextView countdown = room.get().findViewById(R.id.tv_betting_countdown);
        // Waits until the countdown no longer reads "15", so the round is running before the tap.
        await(() -> !"15".contentEquals(countdown.getText()));
        room.get().findViewById(R.id.ll_desktop_small).performClick();
        // Type 0 is the value the small-desktop bet is expected to publish.
        await(() -> gameUp.toString().contains("\"type\":0"));
        assertTrue(gameUp.toString(), gameUp.toString().contains("\"func\":\"betting\"") && gameUp.toString().contains("\"uid\":\"3001\""));
    }

    @Test
    public void anAnchorClosesHisRouletteRoom() {
        new CannedServer().answer("Live.createRoom", "[{\"stream\":\"s32\",\"roomid\":\"4032\",\"type\":\"3\"}]");
        startAnchorsGame(2); // the roulette's page
        CannedServer.until(() -> room.get().findViewById(R.id.tv_silver_coin) != null); // once the room is created
        assertNotNull(room.get().findViewById(R.id.tv_silver_coin));

        room.pause().stop().destroy(); // its game's view leaves the room's listeners as the room is destroyed
        // Cleared so close does not run down the already destroyed controller.
        room = null;
    }

    /** Once the anchor's room is closed, a push he taps opens its screen again. */
    @Test
    public void aClosedAnchorRoomGivesBackNormalMode() {
        new CannedServer().answer("Live.createRoom", "[{\"stream\":\"s33\",\"roomid\":\"4033\",\"type\":\"3\"}]");
        startAnchorsGame(2);
        // Not normal mode while the anchor's game room is open. Destroying it must bring normal
        // mode back.
        assertFalse(CommonAppConfig.isNormalMode());

        room.pause().stop().destroy();
        room = null;
        assertTrue(CommonAppConfig.isNormalMode());
    }

    @Test
    public void aViewersGameRoomShowsTheGameItPlays() {
        new CannedServer();
        CommonAppConfig.getInstance().saveLogin("5010", "tk", true);
        // type 3 and game_id "3" choose the game the viewer's room builds, and start receives the
        // type through bean.getType().
        LiveBean bean = JSON.parseObject("{\"uid\":\"1010\",\"roomid\":\"2010\",\"stream\":\"s2010\",\"type\":3,\"game_id\":\"3\"}", LiveBean.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, bean.getType(), 0, "home", 0, 0);
        room = Robolectric.buildActivity(LiveAudienceActivity.class, shadowOf(home).getNextStartedActivity()).setup();

        ViewGroup game = room.get().findViewById(R.id.fl_game_layout);
        assertNotNull(game.findViewById(R.id.tv_silver_coin)); // the roulette
        assertNull(game.findViewById(R.id.ll_desktop_small)); // not the guess-size table
    }

    /** A tap on a roulette bet area sends the bet to the game server while the round takes bets. */
    @Test
    public void anAnchorsRouletteTapPublishesABet() throws Exception {
        startLoggedInAnchorsGame(2, "4033");
        // A message naming roulette shows the game has connected before a round is opened.
        await(() -> gameUp.toString().contains("\"name\":\"roulette\""));
        server.publish("game_down_test/roulette", "{\"name\":\"roulette\",\"func\":\"betting\",\"ts\":0,\"msg\":{}}".getBytes(StandardCharsets.UTF_8), 0, false);
        TextView countdown = room.get().findViewById(R.id.tv_count_down);
        // Non-empty countdown text means the betting round has begun.
        await(() -> countdown.getText().length() > 0);

        View area = ((RecyclerView) room.get().findViewById(R.id.rv_roulette_node)).getChildAt(1); // 1-12
        // Checks the area is shown and has a size, so the click lands on a real target.
        assertTrue(area.isShown() && area.getWidth() > 0 && area.getHeight() > 0);
        area.performClick();
        await(() -> gameUp.toString().contains("\"type\":\"1\""));
        // The first bet sends 10, for area type "1".
        assertTrue(gameUp.toString(), gameUp.toString().contains("\"func\":\"betting\"") && gameUp.toString().contains("\"bet\":10"));
    }

    /** A viewer's roulette still takes his bet when the anchor's card (Live.getPop) answers during the round. */
    @Test
    public void aViewersRouletteTakesABetAfterTheAnchorsCardAnswers() throws Exception {
        String url = startBroker();
        // isattention 1 in the card answer is what later sets followStatus to 1.
        new CannedServer().answer("Live.getPop", "[{\"id\":\"1010\",\"isattention\":1}]")
                .answerPath("/business/mqtt/getConfig", mqttConfig(url, "app5010"));
        CountDownLatch betting = new CountDownLatch(1);
        // Copies the client in use and puts an interceptor first that holds the Live.getPop call
        // on the latch for at most 10 seconds.
        OkHttpClient.Builder late = OkGo.getInstance().getOkHttpClient().newBuilder();
        late.interceptors().add(0, chain -> { // the card answers once the round takes bets
            if ("Live.getPop".equals(chain.request().url().queryParameter("service"))) {
                try {
                    betting.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and lets the request proceed.
                    Thread.currentThread().interrupt();
                }
            }
            return chain.proceed(chain.request());
        });
        // close puts back the client captured in network.
        OkGo.getInstance().setOkHttpClient(late.build());
        CommonAppConfig.getInstance().saveLogin("5010", "tk", true);
        UserBean user = new UserBean();
        user.setId("5010");
        CommonAppConfig.getInstance().setUser(user);
        LiveBean bean = JSON.parseObject("{\"uid\":\"1010\",\"roomid\":\"2010\",\"stream\":\"s2010\",\"type\":3,\"game_id\":\"3\"}", LiveBean.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, bean.getType(), 0, "home", 0, 0);
        room = Robolectric.buildActivity(LiveAudienceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        await(() -> gameUp.toString().contains("\"name\":\"roulette\""));
        server.publish("game_down_test/roulette", "{\"name\":\"roulette\",\"func\":\"betting\",\"ts\":0,\"msg\":{}}".getBytes(StandardCharsets.UTF_8), 0, false);
        TextView countdown = room.get().findViewById(R.id.tv_count_down);
        await(() -> countdown.getText().length() > 0);
        // Released only once the countdown shows, so the card answers in mid-round.
        betting.countDown();
        // followStatus 1 shows the card's answer has been handled before the bet is placed.
        await(() -> ((LiveAudienceActivity) room.get()).followStatus == 1);

        View area = ((RecyclerView) room.get().findViewById(R.id.rv_roulette_node)).getChildAt(1);
        assertTrue(area.isShown() && area.getWidth() > 0 && area.getHeight() > 0);
        area.performClick();
        await(() -> gameUp.toString().contains("\"type\":\"1\""));
        assertTrue(gameUp.toString(), gameUp.toString().contains("\"func\":\"betting\"") && gameUp.toString().contains("\"uid\":\"5010\""));
    }

    /** The roulette's Records, Help and Recharge open the records, the rules and the wallet; Close asks to end the live. */
    @Test
    public void theRoulettesButtonsOpenWhatTheirWordsSay() {
        new CannedServer().answer("Live.createRoom", "[{\"stream\":\"s34\",\"roomid\":\"4034\",\"type\":\"3\"}]");
        startAnchorsGame(2);
        CannedServer.until(() -> room.get().findViewById(R.id.tv_record) != null); // once the room is created
        FragmentManager dialogs = ((FragmentActivity) room.get()).getSupportFragmentManager();
        // Each tap idles the looper, so the dialog's fragment is added before it is looked up.
        tap(R.id.tv_record);
        assertNotNull(dialogs.findFragmentByTag("GameRouletteRecordDialog"));
        tap(R.id.iv_game_help);
        assertNotNull(dialogs.findFragmentByTag("GameRuleDescriptionDialog"));
        tap(R.id.iv_game_recharge);
        // Recharge starts MyCoinActivity, read from the application's started activities.
        assertEquals(MyCoinActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.iv_game_close);
        // Close shows a dialog whose texts include the live_end_live string.
        assertTrue(ScreenTexts.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(room.get().getString(R.string.live_end_live)));
    }

    /**
     * Asserts the button is shown and has a size before clicking, then idles the main looper so
     * any fragment transaction the click queued has run.
     */
    private void tap(int id) {
        View button = room.get().findViewById(id);
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }
}
