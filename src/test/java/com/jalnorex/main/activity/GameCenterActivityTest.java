/*
 * Takes the game centre from its route to a paid-out egg smash, with the game list, egg info and
 * smash calls answered by canned replies. The route's intent builds GameCenterActivity, whose
 * first list entry starts PlayEggGameFullActivity. That screen's full-screen egg dialog sends the
 * smash and then shows the reward dialog and the new balance. The OkHttp client held by OkGo is
 * captured when the test object is created and put back after the test.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.live.dialog.CrazyEggDialogFullFragment;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Game centre: the route opens the list of games and the coin balance is asked for; the
 * crazy-egg entry fetches the egg game and opens it full screen; smashing the chosen gold egg
 * shows the reward and the new balance.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCenterActivityTest {

    /**
     * Captured when the test object is built, before the test body runs, so restoreNetwork puts
     * back the same client whatever the test leaves in OkGo.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void eggEntryOpensTheEggGameWhereASmashPaysOut() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        String egg = "{\"coin_type\":{\"1\":\"10\",\"2\":\"100\",\"3\":\"1000\"},\"coin\":\"500\",\"power\":0,\"power_level\":{\"level\":1,\"rate\":0}}";
        CannedServer server = new CannedServer()
                .answer("Game.GetGameListNew", "[{\"list\":[{\"id\":7,\"type\":1,\"url\":\"yaya://egg\"},{\"id\":9,\"type\":2}]}]")
                .answer("Egg.getEggInfo", "[" + egg + "]")
                .answer("Egg.smash", "[{\"coin_list\":[\"50 coins\"],\"coin\":\"450\",\"power\":0.1,"
                        + "\"power_level\":{\"level\":1,\"rate\":0}}]");
        // openRoute starts an activity on the application; that queued intent is read back and
        // used to build the screen.
        RouteNavigator.openRoute("/main/GameCenterActivity");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GameCenterActivity centre = Robolectric.buildActivity(GameCenterActivity.class, open).setup().get();
        RecyclerView games = centre.findViewById(R.id.rv_silver);
        CannedServer.until(() -> games.getAdapter() != null && games.getAdapter().getItemCount() == 2);
        // The coin balance is fetched from this path instead of a service name, and the check
        // shows it was called while the list loaded.
        assertTrue(server.asked.toString().contains("/liveapp/api/gameApp/coin"));

        games.measure(0, 0);
        games.layout(0, 0, 1080, 1920);
        games.getChildAt(0).performClick();
        CannedServer.until(() -> shadowOf(centre).peekNextStartedActivity() != null);
        Intent play = shadowOf(centre).getNextStartedActivity();
        assertEquals(PlayEggGameFullActivity.class.getName(), play.getComponent().getClassName());
        PlayEggGameFullActivity full = Robolectric.buildActivity(PlayEggGameFullActivity.class, play).setup().get();
        // Idling lets the full-screen activity add its egg dialog, which is then found by its tag.
        ShadowLooper.idleMainLooper();
        CrazyEggDialogFullFragment sheet = (CrazyEggDialogFullFragment)
                full.getSupportFragmentManager().findFragmentByTag("CrazyEggDialogFragment");
        sheet.requireDialog().findViewById(R.id.btn_one).performClick();
        // Moves the main looper clock ahead by 1400 ms so work the tap posted with a delay up to
        // that time runs before the request check.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        CannedServer.until(() -> server.asked.toString().contains("Egg.smash"));
        // type=2 must follow a space or an ampersand on the same line as the Egg.smash service, so
        // it cannot come from another request.
        assertTrue(server.asked.toString().matches("(?s).*service=Egg\\.smash[^\\n]*[ &]type=2&.*"));
        CannedServer.until(() -> sheet.getChildFragmentManager().findFragmentByTag("remindDialog") != null);
        DialogFragment reward = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("remindDialog");
        assertEquals("50 coins", ((TextView) reward.requireDialog().findViewById(R.id.tv_egg_reward)).getText().toString());
        // "50 coins" and 450 come straight from the canned Egg.smash reply and replace the coin
        // value of 500 from Egg.getEggInfo.
        assertEquals("450", ((TextView) sheet.requireDialog().findViewById(R.id.tv_my_coin)).getText().toString());
    }
}
