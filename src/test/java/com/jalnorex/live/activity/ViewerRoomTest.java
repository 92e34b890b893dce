/*
 * Opens anchor 1009's room as a viewer, feeds it canned service answers and room messages, and
 * checks the dialogs, end screen and notices that appear. enter opens the room and sets the shared
 * controller and room fields. im hands a method, action and data object straight to an
 * ImMessageHandler on the room. dialog commits pending fragment work before fetching a dialog by
 * tag. Each helper lays the window out again, so views created by a step have sizes and children
 * for later taps. leave tears the room down and clears the sticky gift bag.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.BagBean;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.ScreenTexts;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * What a viewer in anchor 1009's room meets: the new-user pack with its gifts, the guard sheet,
 * the end screen when the live ends, the anchor's announcement sticker (plain text in a radio room),
 * and the lucky-record page's links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ViewerRoomTest {
    /**
     * Held from construction so leave can put back OkGo's client after the test.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    /**
     * Set by enter, which every test calls, so leave can always pause, stop and destroy it.
     */
    private ActivityController<LiveAudienceActivity> opened;
    private LiveAudienceActivity room;

    @After
    public void leave() {
        // The bag posted as a sticky event would outlive the room, so it is removed to keep it
        // from reaching rooms opened by later tests.
        EventBus.getDefault().removeStickyEvent(BagBean.class);
        opened.pause().stop().destroy();
        OkGo.getInstance().setOkHttpClient(network);
    }

    private void enter(int type) {
        opened = LiveAudienceRoomTest.openAsViewer(type);
        room = opened.get();
        // Lays out the whole window so views have sizes before any tap.
        Finger.layOut(room.getWindow().getDecorView());
    }

    private void im(String method, String action, JSONObject data) {
        JSONObject message = new JSONObject();
        message.put("method", method);
        message.put("action", action);
        message.put("data", data);
        // A new handler is built on the room for each message, with both other arguments null; the
        // message has what 1 and the JSON text as obj.
        ImMessageHandler handler = new ImMessageHandler(room, null, null);
        handler.handleMessage(Message.obtain(handler, 1, message.toJSONString()));
        // The message may add or remove views, so the window is laid out again.
        Finger.layOut(room.getWindow().getDecorView());
    }

    private Dialog dialog(String tag) {
        // Runs pending main-thread work first, so a dialog fragment shown by the last tap has been
        // committed and owns a dialog.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog();
        Finger.layOut(dialog.getWindow().getDecorView());
        return dialog;
    }

    @Test
    public void theNewUserPackShowsTheGiftsTheLoginGave() {
        new CannedServer();
        // Posted sticky before the room opens, so the room finds the bag when it starts; the
        // second gift's value 7 should appear as x7.
        EventBus.getDefault().postSticky(JSON.parseObject("{\"list\":[{\"icon\":\"a.png\",\"value\":3},{\"icon\":\"b.png\",\"value\":7}]}", BagBean.class));
        enter(0);
        Finger.tap(room.findViewById(R.id.live_new_user_rl));
        RecyclerView gifts = dialog("NewUserGiftDialogFragment").findViewById(R.id.dialog_new_user_gift_rv);

        assertEquals(2, gifts.getChildCount());
        assertEquals("x7", ((TextView) gifts.getChildAt(1).findViewById(R.id.item_new_user_gift_tv)).getText().toString());
    }

    @Test
    public void theGuardSheetShowsItsTitleEveryRightAndAWordedBuy() {
        // One guard option, id 4, granting rights 0 and 1 of the four listed privileges; the sheet
        // is still expected to list all four rights.
        CannedServer server = new CannedServer().answer("Guard.getGuardBuyList", "[{\"coin\":500,"
                + "\"privilege\":[{\"title\":\"Badge\"},{\"title\":\"Car\"},{\"title\":\"Frame\"},{\"title\":\"Chat\"}],"
                + "\"list\":[{\"id\":4,\"name\":\"Week\",\"coin\":300,\"privilege\":[0,1]}]}]");
        enter(0);
        room.showMoreDialog();
        Finger.tap(dialog("LiveMoreDialogFragment").findViewById(R.id.tv_guard));
        RecyclerView rights = dialog("LiveGuardBuyDialogFragment").findViewById(R.id.recyclerView);
        // Waits for the list answer; the sheet is fetched again afterwards so its layout reflects
        // the loaded data.
        CannedServer.until(() -> rights.getAdapter() != null);
        Dialog sheet = dialog("LiveGuardBuyDialogFragment");
        TextView buy = sheet.findViewById(R.id.btn_buy);

        assertTrue(ScreenTexts.texts(sheet.getWindow().getDecorView()).contains(room.getString(R.string.live_guard_ta)));
        assertEquals(4, rights.getChildCount());
        assertEquals(room.getString(R.string.sure_buy), buy.getText().toString());
        // 40dp at xxhdpi, density 3, is 120 pixels, the least height the buy button may have.
        assertTrue(buy.getHeight() >= 40 * 3);
        Finger.tap(buy);
        CannedServer.until(() -> server.asked.toString().contains("service=Guard.buyGuard"));
        // Only the text from the buy request onward is checked, so earlier requests cannot satisfy
        // it; guardid 4 is the only option, and liveuid 1009 and stream s2009 come from the
        // viewer's room.
        String bought = server.asked.substring(server.asked.indexOf("service=Guard.buyGuard"));
        assertTrue(bought, bought.contains("guardid=4") && bought.contains("liveuid=1009") && bought.contains("stream=s2009"));
    }

    @Test
    public void whenTheLiveEndsTheViewerSeesTheHostFollowAndOtherRooms() {
        CannedServer server = new CannedServer().answer("User.checkBlack", "[{\"isattent\":0}]")
                .answer("User.setAttent", "[{\"isattent\":1}]")
                .answer("Live.getRecommendList", "[[{\"uid\":\"1010\",\"user_nicename\":\"kim\",\"nums\":\"12\"},"
                        + "{\"uid\":\"1011\",\"user_nicename\":\"lee\",\"nums\":\"30\"}]]");
        enter(0);
        room.liveBean.setUserNiceName("mira");
        // A live/close message with an empty data object ends the live for the viewer.
        im("live", "close", new JSONObject());
        RecyclerView others = room.findViewById(R.id.refreshView).findViewById(R.id.recyclerView);
        // The recommended rooms arrive as an array nested in the answer array; the wait is for
        // both rooms to be in the list.
        CannedServer.until(() -> others.getAdapter() != null && others.getAdapter().getItemCount() == 2);
        Finger.layOut(room.getWindow().getDecorView());

        assertTrue(server.asked.toString().contains("service=Live.getRecommendList") && server.asked.toString().contains("liveuid=1009"));
        assertEquals(2, others.getChildCount());
        // Row 1 is the second recommended room, and its location field holds that room's nickname.
        assertEquals("lee", ((TextView) others.getChildAt(1).findViewById(R.id.location)).getText().toString());
        TextView follow = room.findViewById(R.id.tv_attention);
        Finger.tap(follow);
        // The follow button is disabled once the follow answer is handled, so waiting for that
        // puts the checks after the request.
        CannedServer.until(() -> !follow.isEnabled());
        assertTrue(server.asked.toString().contains("service=User.setAttent") && server.asked.toString().contains("touid=1009"));
        assertEquals(room.getString(R.string.followed), follow.getText().toString());
    }

    @Test
    public void theAnchorsStickerNoticeShowsAsASticker() {
        new CannedServer();
        enter(0);
        JSONObject sticker = JSON.parseObject("{\"content\":\"On air at nine\",\"left\":0.1,\"top\":0.3,\"close\":0,\"type\":2,"
                + "\"angle\":0,\"scale\":1,\"centerX\":0.5,\"centerY\":0.35}");
        JSONObject notice = new JSONObject();
        notice.put("data", Base64.encodeToString(sticker.toString().getBytes(), Base64.DEFAULT)); // as the anchor's room sends it
        im("live", "notice", notice);
        TextView text = room.findViewById(R.id.tv_text);

        assertEquals("On air at nine", text.getText().toString());
        // Being shown with a width proves the sticker was laid out, not only created.
        assertTrue(text.isShown() && text.getWidth() > 0);
        sticker.put("close", 1); // the anchor takes it down
        notice.put("data", Base64.encodeToString(sticker.toString().getBytes(), Base64.DEFAULT));
        im("live", "notice", notice);
        // With close set to 1 the sticker view is removed, so the id no longer resolves.
        assertNull(room.findViewById(R.id.tv_text));
    }

    @Test
    public void aRadioRoomsNoticeIsItsAnnouncement() {
        new CannedServer();
        // In this room type the notice data is plain text rather than Base64.
        enter(2);
        JSONObject notice = new JSONObject();
        notice.put("data", "Songs till midnight");
        im("live", "notice", notice);
        Finger.tap(room.findViewById(R.id.live_announcement));
        // The announcement opens in a popup window, read through the application shadow.
        View shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        assertEquals("Songs till midnight", ((TextView) shown.findViewById(R.id.view_announce_tv)).getText().toString());
    }

    @Test
    public void theLuckyRecordPageFollowsItsOwnLinksAndOpensOtherSitesInTheBrowser() {
        new CannedServer();
        enter(0);
        room.showLuckyRecordDialog("http://127.0.0.1:8080/h5/lucky");
        WebView web = dialog("LuckyPreRuleRecordFragment").findViewById(R.id.wv_web);
        // The client the dialog installed on its WebView is called directly to simulate the page
        // following links.
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        // Registers an app for viewing the outside address, so the package manager resolves the
        // view intent the client may start.
        Shadows.shadowOf(room.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example.org/today")), browser);

        // A link under the page's own address loads in the same WebView.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8080/h5/lucky/record");
        assertEquals("http://127.0.0.1:8080/h5/lucky/record", Shadows.shadowOf(web).getLastLoadedUrl());
        // Drops earlier started intents, so the next one read comes from the outside link.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        client.shouldOverrideUrlLoading(web, "https://news.example.org/today");
        // The outside link leaves the WebView on its last page and goes out as an ACTION_VIEW
        // intent instead.
        assertEquals("http://127.0.0.1:8080/h5/lucky/record", Shadows.shadowOf(web).getLastLoadedUrl());
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example.org/today", opened.getDataString());
    }
}
