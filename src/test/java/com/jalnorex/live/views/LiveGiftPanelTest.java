/*
 * Runs the gift panel against a CannedServer that answers by service name. The gift-list reply
 * holds two classes, one of which the panel filters out, and the send reply carries the new coin
 * count. The views are measured and laid out by hand so a real row can be clicked. The test waits
 * on conditions until the network replies have changed the panel.
 */
package com.jalnorex.live.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.main.CannedServer;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Gift panel of a chat: sending the chosen gift asks the server, then hands gift and count to the chat; filtered classes stay out. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveGiftPanelTest {

    /**
     * Read when the test instance is created, before any test code runs. It is set back on OkGo
     * after each test, so a client replaced during a test does not carry over.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();

    @After
    public void restoreNetwork() {
        OkGo.getInstance().setOkHttpClient(network);
    }

    @Test
    public void sendingAGiftSendsTheRequestThenReportsTheGift() {
        // Each class's list field is itself a JSON string, hence the escaped quotes. Class 1 holds
        // gift 7 at price 10, and the send reply takes coin from 500 to 490.
        CannedServer server = new CannedServer().answer("Live.getGiftList", "[{\"coin\":\"500\",\"giftlist\":["
                + "{\"id\":\"1\",\"name\":\"Hot\",\"list\":\"[{\\\"id\\\":7,\\\"name\\\":\\\"Rose\\\",\\\"price\\\":\\\"10\\\",\\\"swf\\\":\\\"r.svga\\\"}]\"},"
                + "{\"id\":\"999\",\"name\":\"Room only\",\"list\":\"[{\\\"id\\\":8,\\\"name\\\":\\\"Car\\\"}]\"}]}]")
                .answer("Live.sendGift", "[{\"coin\":\"490\"}]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        List<String> sent = new ArrayList<>();
        LiveGiftPanel panel = new LiveGiftPanel(activity, root);
        panel.setClassIdFilter(Collections.singletonList("999"));
        panel.setSource(1);
        panel.setLiveInfo("42", "", "", LiveRoomType.NORMAL);
        panel.setGiftListener((bean, count) -> sent.add(bean.getName() + "x" + count));
        panel.show();
        ViewGroup tabs = root.findViewById(R.id.gift_tabs);
        CannedServer.until(() -> tabs.getChildCount() > 0);
        assertEquals(2, tabs.getChildCount()); // "Hot" and the backpack; class 999 is left out

        // Measuring and laying out at 1080x1920 by hand gives the pager's RecyclerView rows to
        // click; with no layout pass it would have no child views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewPager pager = root.findViewById(R.id.viewPager);
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        // The first row of the first page is the Hot class's only gift, id 7.
        page.getChildAt(0).findViewById(R.id.radioButton).performClick();
        root.findViewById(R.id.btn_send).performClick();
        CannedServer.until(() -> !sent.isEmpty());
        // The request log must name the send service and gift 7, and the listener gets that gift
        // with count 1, printed as Rosex1.
        assertTrue(server.asked.toString().contains("service=Live.sendGift"));
        assertTrue(server.asked.toString().contains("giftid=7"));
        assertEquals("[Rosex1]", sent.toString());
    }
}
