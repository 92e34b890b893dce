/*
 * Walks a car purchase from start to end. The shop screen's car tab lists one canned car, and its
 * buy button starts ShoppingCarBuyActivity. That screen picks the first price, confirms in a
 * dialog and shows a finish view once Mall.SetCar is answered. The helpers lay views out at 1080
 * by 1920 and tap only views that are shown with a size, so each tap is on something a user could
 * reach.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.jalnorex.main.ScreenTexts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A car bought from the shop's car tab: the success notice shows, and its Finish closes the buy screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CarPurchaseTest {

    /**
     * Forces an exact 1080 by 1920 measure and layout so widths, heights and RecyclerView children
     * exist. Views that appear later need it called again.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Fails the test instead of clicking a view that is hidden or has zero width or height.
     */
    private static void tap(View v) {
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }

    /**
     * Depth-first search for a list row's buy button. A view matches only if it is a ViewGroup
     * holding item_shop_avatar_buy and the given text, and its parent is a RecyclerView, so a tab
     * or header with the same name is skipped. Returns null when no row matches yet.
     */
    private static View buyButtonOf(View v, String name) {
        if (v instanceof ViewGroup && v.findViewById(R.id.item_shop_avatar_buy) != null && ScreenTexts.withText(v, name) != null
                && v.getParent() instanceof RecyclerView) {
            return v.findViewById(R.id.item_shop_avatar_buy);
        }
        // The loop condition stops at once for a plain View, which ends the recursion at leaves.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = buyButtonOf(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCarBoughtShowsTheNoticeWhoseFinishClosesTheScreen() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        UserBean user = new UserBean();
        // A balance of 1000 covers the 900-coin price offered in the canned car list below.
        user.setCoin("1000");
        CommonAppConfig.getInstance().setUser(user);
        CannedServer server = new CannedServer()
                .answer("Mall.GetCarList", "[[{\"id\":\"12\",\"name\":\"Rocket\",\"swf\":\"http://127.0.0.1:8080/car.svga\",\"price\":[{\"id\":\"2\",\"carid\":\"12\",\"coin\":\"900\",\"duration\":\"30\"}]}]]")
                .answer("Mall.SetCar", "[]");
        ShoppingPreActivity shop = Robolectric.buildActivity(ShoppingPreActivity.class).setup().get();
        View root = shop.getWindow().getDecorView();
        layout(root);
        // The car tab is found by its localized label and tapped to load the car list.
        tap(ScreenTexts.withText(root, shop.getString(R.string.equipage_car)));
        View[] buy = new View[1];
        // Each poll lays the window out again, because list rows exist only after the reply is
        // bound and laid out. The one-element array lets the lambda hand the found button out.
        CannedServer.until(() -> {
            layout(root);
            buy[0] = buyButtonOf(root, "Rocket");
            return buy[0] != null;
        });
        tap(buy[0]);
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShoppingCarBuyActivity.class.getName(), open.getComponent().getClassName());

        ShoppingCarBuyActivity car = Robolectric.buildActivity(ShoppingCarBuyActivity.class, open).setup().get();
        layout(car.getWindow().getDecorView());
        // Selects the first price row, the only one canned: id 2, 900 coins, duration 30.
        tap(((RecyclerView) car.findViewById(R.id.recycler)).getChildAt(0));
        tap(car.findViewById(R.id.tv_confirm));
        // The confirm dialog is the latest one shown, and its confirm button sends Mall.SetCar.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        View finish = car.findViewById(R.id.tv_finish);
        CannedServer.until(finish::isShown);
        // Only the text from the SetCar request onward is searched, so the earlier GetCarList
        // request cannot satisfy the match. The surrounding ampersands require whole parameters,
        // so id=120 would not pass as id=12.
        String bought = server.asked.substring(server.asked.indexOf("service=Mall.SetCar"));
        assertTrue(bought, bought.contains("&id=12&") && bought.contains("&pid=2&"));
        // Lay out again, because the finish view became shown after the last layout and tap needs
        // it to have a size.
        layout(car.getWindow().getDecorView());
        tap(finish);
        assertTrue(car.isFinishing());
    }
}
