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
        new CannedServer();
        ChatInfo notices = new ChatInfo();
        notices.setType(1);
        notices.setChatName("Official notices");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemNotificationActivity.class)
                .putExtra("chatInfo", notices).putExtra("extra", "Welcome aboard");
        Activity screen = Robolectric.buildActivity(SystemNotificationActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        TitleBarLayout bar = root.findViewById(R.id.chat_title_bar);
        assertEquals(0, bar.getTop());
        assertTrue(withText(root, "Welcome aboard").isShown() && withText(root, "Official notices").getBottom() <= bar.getHeight());
        View back = bar.getLeftGroup();
        assertTrue(back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noticesOpenedAgainShowTheNewChatAndGreeting() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer();
        ChatInfo notices = new ChatInfo();
        notices.setType(1);
        notices.setChatName("Official notices");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemNotificationActivity.class)
                .putExtra("chatInfo", notices).putExtra("extra", "Welcome aboard");
        ActivityController<SystemNotificationActivity> controller = Robolectric.buildActivity(SystemNotificationActivity.class, intent).setup();
        ChatInfo family = new ChatInfo();
        family.setType(1);
        family.setChatName("Family notices");
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), SystemNotificationActivity.class)
                .putExtra("chatInfo", family).putExtra("extra", "Your family grew"));
        View root = controller.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        assertTrue(texts(root), texts(root).contains("Family notices") && texts(root).contains("Your family grew"));
    }

    @Test
    public void theServersWelcomeNoticeShowsItsText() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer().answer("Message.getSystemMsg", "[{\"title\":\"sys_info\",\"data\":{\"avatar\":\"a.png\"}}]");
        Activity screen = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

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

        tapShown(chat.getWindow().getDecorView(), R.id.iv_gift_receiver);
        Intent gifts = shadowOf(chat).getNextStartedActivity();
        assertEquals(GiftReceiverActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals("2002", gifts.getStringExtra("toUid"));
    }
}
