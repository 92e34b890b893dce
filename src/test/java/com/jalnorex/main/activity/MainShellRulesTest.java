/*
 * Robolectric tests of how MainActivity reacts to pushes and to the config. A FirebaseEvent posted
 * on the EventBus must become a system notification whose saved intent, replayed into
 * NotificationActivity, opens the screen for its push type. An intent with pushType 18 must move
 * the pager to index 3. A config answer naming version 99.0 must show the mandatory update dialog,
 * whose button starts the store listing. Fetching official notices again must add only the new one
 * to the system conversation. Each test keeps its controller in main so that closeMain can destroy
 * it.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;
import com.alibaba.fastjson.JSON;
import com.jalnorex.common.AppConstants;
import com.jalnorex.tx_im.event.FirebaseEvent;

import io.rong.imkit.message.OfficialMessage;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Main shell: a push becomes a notification whose tap opens the screen of its type (type 16: notices), a
 * type-18 push opens the messages tab and fetches the official notices, each of which reaches the system conversation
 * once however often it is fetched; a newer version in the config brings the forced update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellRulesTest {

    /**
     * This is null while no screen is open; a test that builds MainActivity stores its controller
     * here for teardown.
     */
    private ActivityController<MainActivity> main;

    /** A main screen left alive keeps hearing the next test's events: each test closes its own. */
    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    @Test
    public void pushNotificationOpensItsScreenAndType18OpensMessages() {
        // The login is saved before the screen is built.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Map<String, String> push = new HashMap<>();
        // The push uses the keys "type" and "Title". Type 16 must come out as pushType 16 on the
        // intent that opens SystemMsgActivity.
        push.put("type", "16");
        push.put("Title", "Platform notice");
        EventBus.getDefault().post(new FirebaseEvent(push));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait ends once the notification manager holds at least one notification, and get(0)
        // takes the first.
        CannedServer.until(() -> shadowOf(manager).size() > 0);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Platform notice", shown.extras.getString(Notification.EXTRA_TITLE));

        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, so
        // NotificationActivity is built as a tap would start it.
        NotificationActivity tap = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        Intent opened = shadowOf(tap).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(16, opened.getIntExtra("pushType", 0));
        // NotificationActivity only forwards the push: once it has started the next screen, it is
        // finishing.
        assertTrue(tap.isFinishing());

        // newIntent delivers a second intent to the running screen, and the pager must switch to
        // index 3.
        main.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pushType", 18));
        assertEquals(3, ((ViewPager) main.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void newerVersionInTheConfigBringsTheForcedUpdateDialog() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // The config answer gives android_version 99.0, android_isup 1 and the text the dialog
        // must show; getToken is answered with a token as well.
        new CannedServer().answerPath("/business/im/getToken", "{\"token\":\"rt\"}").answer("Home.getConfig",
                "[{\"android_version\":\"99.0\",\"android_isup\":\"1\",\"android_des\":\"Big update\"}]");
        main = Robolectric.buildActivity(MainActivity.class).setup();

        CannedServer.until(() -> main.get().getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
        DialogFragment update = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        assertEquals("Big update", ((TextView) update.getDialog().findViewById(R.id.dialog_update_content)).getText().toString());
        // In this dialog dialog_update_ll is hidden, and dialog_update_determine_mandatory is the
        // button tapped below.
        assertEquals(View.GONE, update.getDialog().findViewById(R.id.dialog_update_ll).getVisibility());
        // The store intent and its ResolveInfo are registered with the package manager, so a query
        // for this intent finds an activity when the button is tapped.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.get().getPackageName())).setPackage("com.android.vending");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.android.vending";
        app.activityInfo.name = "Store";
        shadowOf(main.get().getPackageManager()).addResolveInfoForIntent(store, app);
        Finger.tap(Finger.layOut(update.getDialog().getWindow().getDecorView()).findViewById(R.id.dialog_update_determine_mandatory));
        // Only the data URIs are compared, so any extras or flags on the started intent do not
        // matter.
        assertEquals(store.getData(), shadowOf(main.get()).getNextStartedActivity().getData());
        // The dialog is still showing after the store has been opened.
        assertTrue(update.getDialog().isShowing());
    }

    /**
     * This walks the SYSTEM conversation stored under officialMsgKey, keeps only OfficialMessage
     * contents, parses each as JSON and appends its "id" and a space, e.g. "9101 9102 ". The order
     * is that of getMessages.
     */
    private static String officialIds() {
        StringBuilder ids = new StringBuilder();
        for (Message message : RongCoreClient.getInstance().getMessages(Conversation.ConversationType.SYSTEM, AppConstants.officialMsgKey)) {
            if (message.getContent() instanceof OfficialMessage) {
                ids.append(JSON.parseObject(((OfficialMessage) message.getContent()).getContent()).getString("id")).append(' ');
            }
        }
        return ids.toString();
    }

    @Test
    public void officialNoticesReachTheSystemConversationOnceEach() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // The first fetch answers two notices.
        CannedServer server = new CannedServer().answerPath("/business/msg/official",
                "[{\"id\":\"9101\",\"pushTime\":100},{\"id\":\"9102\",\"pushTime\":200}]");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pushType", 18);
        main.newIntent(push);
        // The trailing space in "9101 9102 " keeps the check from matching an id that merely
        // starts with 9102.
        CannedServer.until(() -> officialIds().endsWith("9101 9102 "));

        // The second answer repeats 9101 and 9102 and adds 9103, so a re-added notice would appear
        // as a second 9102.
        server.answerPath("/business/msg/official", "[{\"id\":\"9101\",\"pushTime\":100},{\"id\":\"9102\",\"pushTime\":200},"
                + "{\"id\":\"9103\",\"pushTime\":300}]");
        main.newIntent(push);
        CannedServer.until(() -> officialIds().contains("9103"));
        // An extra second of looper time lets any late duplicate land before the ids are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String ids = officialIds();
        // Equal first and last index means 9102 occurs exactly once in the list.
        assertTrue(ids, ids.endsWith("9101 9102 9103 ") && ids.indexOf("9102") == ids.lastIndexOf("9102"));
    }
}
