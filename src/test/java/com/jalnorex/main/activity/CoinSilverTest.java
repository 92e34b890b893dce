/*
 * Opens MyCoinActivity with both web and silver flags set, against canned coin and
 * coinExchangeConfig replies. The coin list's first row shows the silver balance with a grouping
 * separator, and its second row holds a nested list of exchange packages. Tapping the first
 * package and confirming its dialog must send silverCoinExchange with that package's id.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Silver coins (web rechargeSilverCoin): the silver page shows the balance; a confirmed package is exchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CoinSilverTest {

    /**
     * Clears the user after each test, so the balance set here does not carry into other tests.
     */
    @After
    public void signOut() {
        CommonAppConfig.getInstance().setUser(null);
    }

    @Test
    public void showsTheSilverBalanceAndExchangesTheConfirmedPackage() {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        UserBean user = new UserBean();
        user.setCoin("500");
        CommonAppConfig.getInstance().setUser(user);
        CannedServer server = new CannedServer()
                .answerPath("/liveapp/api/gameApp/coin", "{\"coin\":\"500\",\"silverCoin\":\"1200\"}")
                .answerPath("/liveapp/api/gameApp/coinExchangeConfig", "[{\"id\":4,\"coin\":100,\"silverCoin\":1000}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyCoinActivity.class)
                .putExtra("isFromWeb", true).putExtra("coinIsSilver", true);
        MyCoinActivity activity = Robolectric.buildActivity(MyCoinActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_coin);
        // Two rows are expected: the balance row read below and the row holding the packages.
        CannedServer.until(() -> server.asked.toString().contains("coinExchangeConfig") && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The canned silverCoin of 1200 must display as 1,200, with a comma grouping separator.
        CannedServer.until(() -> "1,200".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.coin)).getText()));
        assertEquals("1,200", ((TextView) list.getChildAt(0).findViewById(R.id.coin)).getText().toString());

        // The packages are a RecyclerView inside the second row, so it needs its own measure and
        // layout before its first child exists.
        RecyclerView packages = list.getChildAt(1).findViewById(R.id.recyclerView);
        packages.measure(0, 0);
        packages.layout(0, 0, 1080, 600);
        packages.getChildAt(0).performClick();
        // The dialog's window is laid out first so its confirm button has a size when tapped.
        Finger.tap(Finger.layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()).findViewById(R.id.btn_confirm));
        CannedServer.until(() -> server.asked.toString().contains("silverCoinExchange"));
        // id 4 is the single canned package, 100 coins for 1000 silver.
        assertTrue(server.asked.toString(), server.asked.toString().contains("&id=4&"));
    }
}
