/*
 * Exercises WebViewActivity under Robolectric. It covers opening a page with the user's identity,
 * the JS bridge registered as js_ya, the WebViewClient's routing of special links, and ending a
 * game when a game page is destroyed. Pages are built from an intent, and the WebView is found as
 * the last child of the root LinearLayout. Shadow WebView methods expose the last loaded URL, the
 * JavaScript interface and the client, so no real web engine has to render anything.
 */
package com.jalnorex.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.R;
import com.jalnorex.main.CannedServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** In-app web pages: a page opens with the user's identity, and its JS bridge opens native screens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebViewActivityTest {

    @Test
    public void pageLoadsWithTheUserAndItsShareCallOpensTheShareScreen() throws Exception {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer.routeFromThisApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        WebViewActivity.startWebView(host, "http://127.0.0.1/h5/rules");
        Intent intent = shadowOf(host).getNextStartedActivity();
        String url = intent.getStringExtra("url");
        // The starter appends uid, token and country to the given URL. With the login 1001/tk1,
        // this gives ?uid=1001&token=tk1&country= followed by the stored country.
        assertEquals("http://127.0.0.1/h5/rules?uid=1001&token=tk1&country=" + CommonAppConfig.getInstance().getCountry(), url);

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        LinearLayout root = page.findViewById(R.id.rootView);
        // The WebView is the last child of rootView, so it is found by position rather than by id.
        WebView web = (WebView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        ((WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("js_ya")).openShare("http://127.0.0.1/s/9");
        // The share screen is expected to start only after the main looper runs its queued work,
        // so the looper is idled before the started activity is read.
        ShadowLooper.idleMainLooper();
        // The share activity is read from the application's shadow rather than the page's, so it
        // is expected to be started from the application context.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.jalnorex.main.activity.ShareActivity", share.getComponent().getClassName());
        assertEquals("http://127.0.0.1/s/9", share.getStringExtra("shareUrl"));
    }

    @Test
    public void linksInAPageAreFollowedByTheirKind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "http://127.0.0.1/h5/a");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        LinearLayout root = page.findViewById(R.id.rootView);
        WebView web = (WebView) root.getChildAt(root.getChildCount() - 1);
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.shouldOverrideUrlLoading(web, "copy://CODE42");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        client.shouldOverrideUrlLoading(web, "tel://5551234");
        assertEquals("tel:5551234", shadowOf(page).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1/out?link=browser");
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1/h5/b");
        assertEquals("http://127.0.0.1/h5/b", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://mol_return");
        assertTrue(page.isFinishing());
    }

    @Test
    public void gamePageEndsItsGameWhenClosedAfterAnotherPageOpened() {
        CannedServer server = new CannedServer();
        // is_game and game_id 7 mark this page as a game page whose game must be ended when it
        // closes.
        Intent game = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/h5/game").putExtra("is_game", true).putExtra("game_id", 7);
        org.robolectric.android.controller.ActivityController<WebViewActivity> gamePage = Robolectric.buildActivity(WebViewActivity.class, game).setup();
        Intent rules = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "http://127.0.0.1/h5/rules");
        // A second page opens on top before the game page closes, and the game must still be ended
        // in that order.
        Robolectric.buildActivity(WebViewActivity.class, rules).setup();

        // Destroying the game page is expected to send a /game/end request. That request goes out
        // asynchronously, so the test waits for it in the server's log.
        gamePage.pause().stop().destroy();

        CannedServer.until(() -> server.asked.toString().contains("/game/end"));
        assertTrue(server.asked.toString().contains("/game/end"));
    }
}
