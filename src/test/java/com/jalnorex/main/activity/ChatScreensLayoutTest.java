/*
 * Checks the chat screens under a 360 by 640 dp xxhdpi phone configuration; the 1080 by 1920 pixel
 * layouts equal those dp at threefold density. The notice tests build SystemNotificationActivity
 * from an intent with a ChatInfo and a greeting, lay its window out and read the visible texts.
 * One of them delivers a new intent to a running screen, and another loads the welcome notice from
 * a canned Message.getSystemMsg reply. The last test taps a private chat's gifts icon and reads
 * the intent it starts.
 */
package com.jalnorex.main.activity;

import static com.jalnorex.main.ScreenTexts.texts;
import static com.jalnorex.main.ScreenTexts.withText;
import static com.jalnorex.main.Taps.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.custom.TitleBarLayout;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;
import com.jalnorex.tx_im.chat.SystemNotificationActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The chat screens on a phone's screen: the system notices' bar on top with a working back, a private chat's gifts icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChatScreensLayoutTest {

    @Test
    public void systemNoticesShowTheirBarOnTopAndItsBackLeaves() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // Created with no canned answers, as this test checks only what the intent supplies.
        new CannedServer();
        Activity screen = Robolectric.buildActivity(SystemNotificationActivity.class, notices("Official notices", "Welcome aboard")).setup().get();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        TitleBarLayout bar = root.findViewById(R.id.chat_title_bar);
        // A top of 0 means the bar sits at the window's top edge.
        assertEquals(0, bar.getTop());
        // The greeting from the extra must be visible, and the chat name's bottom must lie within
        // the bar's height, so the name is drawn inside the bar.
        assertTrue(withText(root, "Welcome aboard").isShown() && withText(root, "Official notices").getBottom() <= bar.getHeight());
        // The bar's left group is the back control, and it must be shown with a size before it is
        // clicked.
        View back = bar.getLeftGroup();
        assertTrue(back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noticesOpenedAgainShowTheNewChatAndGreeting() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer();
        ActivityController<SystemNotificationActivity> controller = Robolectric.buildActivity(SystemNotificationActivity.class,
                notices("Official notices", "Welcome aboard")).setup();
        // newIntent delivers a second intent to the running screen, so the texts checked below
        // must come from the new chat and not the first.
        controller.newIntent(notices("Family notices", "Your family grew"));
        // layOut returns the view it is given, and that view is then searched for texts.
        View root = Finger.layOut(controller.get().getWindow().getDecorView());

        // texts(root) is also the failure message, so a mismatch prints what was on screen.
        assertTrue(texts(root), texts(root).contains("Family notices") && texts(root).contains("Your family grew"));
    }

    @Test
    public void theServersWelcomeNoticeShowsItsText() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // The reply has the title sys_info and no text of its own, yet the screen must show the
        // welcome line for it.
        new CannedServer().answer("Message.getSystemMsg", "[{\"title\":\"sys_info\",\"data\":{\"avatar\":\"a.png\"}}]");
        Activity screen = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        // Layout is redone on every poll, because the notice row appears only after the reply is
        // handled.
        CannedServer.until(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return texts(root).contains("Welcome to the live room");
        });
        assertTrue(texts(root), texts(root).contains("Welcome to the live room"));
    }

    @Test
    public void aPrivateChatsGiftsIconOpensThePartnersGifts() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("sender", "2002");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        // The gifts icon is tapped from the decor view with no manual layout first.
        tapShown(chat.getWindow().getDecorView(), R.id.iv_gift_receiver);
        Intent gifts = shadowOf(chat).getNextStartedActivity();
        assertEquals(GiftReceiverActivity.class.getName(), gifts.getComponent().getClassName());
        // The partner's uid from the sender extra must be passed on as toUid.
        assertEquals("2002", gifts.getStringExtra("toUid"));
    }

    /** The system notices screen's intent for a chat of that name, greeting with that text. */
    private static Intent notices(String name, String greeting) {
        // Only type 1 and the name are set on the chat; the greeting travels separately as the
        // extra string.
        ChatInfo chat = new ChatInfo();
        chat.setType(1);
        chat.setChatName(name);
        return new Intent(RuntimeEnvironment.getApplication(), SystemNotificationActivity.class)
                .putExtra("chatInfo", chat).putExtra("extra", greeting);
    }
}
