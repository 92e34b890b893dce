/*
 * Robolectric tests of the sheets a viewer opens in room 2009 and of the anchor's announcement
 * sticker. enterRoom signs in viewer 5009 and builds LiveAudienceActivity from the intent recorded
 * by its start helper; openStudio signs in anchor 3008 and creates room 48. Dialogs are reached by
 * fragment tag after idling the main looper. Lists are measured and laid out so their rows exist,
 * and requests are checked in the recorded server text. The After method destroys whichever
 * screens were built and resets the OkGo client, the first-run flag, the user, the config and the
 * private conversation with 2002.
 */
package com.jalnorex.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.views.sticker.StickerView;
import com.jalnorex.live.views.sticker.TextSticker;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;

import com.lzy.okgo.OkGo;

import io.rong.imkit.widget.TitleBar;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A viewer's social sheets in anchor 1009's room 2009: share from the more sheet, reported back as
 * the share task, messages from the more sheet, and the admin list from a user card's
 * settings; and the anchor's announcement sticker, whose text is typed in the sticker input and
 * which shows in the room once confirmed, whose sheet, brought back by a turn of the phone,
 * closes on confirm, and whose editor, closed at once, leaves the studio standing.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomSocialTest {
    /**
     * Captured when the test object is built and restored in leave after every test.
     */
    private final OkHttpClient network = OkGo.getInstance().getOkHttpClient();
    /**
     * screen and studioScreen stay null unless enterRoom or openStudio ran, which is why leave
     * checks each one.
     */
    private ActivityController<LiveAudienceActivity> screen;
    private ActivityController<LiveAnchorActivity> studioScreen;
    private LiveAudienceActivity room;

    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (studioScreen != null) {
            studioScreen.pause().stop().destroy(); // the anchor leaving his room
        }
        OkGo.getInstance().setOkHttpClient(network);
        CommonAppConfig.isFirstRun = true;
        CommonAppConfig.getInstance().setUser(null);
        CommonAppConfig.getInstance().setConfig(null);
        // Removes the conversation with 2002 that the messages test stores, so it does not show up
        // in later tests' lists.
        RongCoreClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "2002");
    }

    private void enterRoom() {
        CommonAppConfig.getInstance().saveLogin("5009", "tk", true);
        UserBean viewer = new UserBean();
        viewer.setId("5009");
        viewer.setAvatar("http://127.0.0.1/a.png");
        CommonAppConfig.getInstance().setUser(viewer);
        LiveBean bean = new LiveBean();
        bean.setUid("1009");
        bean.setRoomid("2009");
        bean.setStream("s2009");
        bean.setTitle("late show");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAudienceActivity.start(home, bean, 0, 0, "home", 0, 0);
        screen = Robolectric.buildActivity(LiveAudienceActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        room = screen.get();
    }

    private Dialog dialog(String tag) {
        // Pending fragment transactions run first; otherwise a dialog that was just shown would
        // not yet be found under its tag.
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void layout(RecyclerView list) {
        // A RecyclerView creates its child views only when laid out, and the AT_MOST height lets
        // it come out shorter than the screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void shareToLineSendsTheRoomLinkAndReportsTheShareTask() {
        // An empty config object is set for the share flow to read, and leave resets it to null.
        CommonAppConfig.getInstance().setConfig(JSON.parseObject("{}", ConfigBean.class));
        CannedServer server = new CannedServer().answerPath("/business/share/getConfig", "{\"url\":\"http://127.0.0.1/r/2009\"}");
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        // Installing a package under LINE's package name in the shadow package manager makes LINE
        // present on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(line);
        enterRoom();
        room.findViewById(R.id.btn_more).performClick();
        dialog("LiveMoreDialogFragment").findViewById(R.id.tv_share).performClick();
        RecyclerView targets = dialog("LiveShareDialogFragment").findViewById(R.id.recyclerView);
        layout(targets);
        // Index 2 depends on the order in which the share sheet lists its targets.
        targets.getChildAt(2).performClick(); // LINE
        CannedServer.until(() -> server.asked.toString().contains("service=Task.taskFinish"));

        String asked = server.asked.toString();
        // The share config request names the anchor as id=1009.
        assertTrue(asked, asked.contains("/business/share/getConfig") && asked.contains("id=1009"));
        // Reading from the first Task.taskFinish occurrence ties type=share to that request.
        assertTrue(asked, asked.contains("service=Task.taskFinish") && asked.substring(asked.indexOf("service=Task.taskFinish")).contains("type=share"));
        Intent sent = shadowOf(room).getNextStartedActivity();
        assertTrue(sent.getDataString(), sent.getDataString().startsWith("line://msg/text/") && sent.getDataString().endsWith("http%3A%2F%2F127.0.0.1%2Fr%2F2009"));
    }

    @Test
    public void messagesListAConversationThatOpensAsAChatSheet() {
        // The first-run flag is cleared here and restored in leave.
        CommonAppConfig.isFirstRun = false;
        RongIMClient.getInstance().connect("viewer", null);
        new CannedServer();
        Message received = Message.obtain("2002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi"));
        received.setSenderUserId("2002");
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        // A received text message, hi, from 2002 is stored in the IM client before entering the
        // room, so the conversation list has an entry to show.
        RongCoreClient.getInstance().store(received);
        enterRoom();
        room.findViewById(R.id.btn_more).performClick();
        dialog("LiveMoreDialogFragment").findViewById(R.id.tv_msg).performClick();
        // The conversation list views come from the main module's R class, not from this module's.
        RecyclerView list = dialog("LiveChatListDialogFragment").findViewById(com.jalnorex.main.R.id.rc_conversation_list);
        layout(list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(com.jalnorex.main.R.id.rc_conversation_content);
            // The loop keeps the last row whose content text is hi. If none matches, row stays
            // null and the click below throws.
            row = content != null && "hi".contentEquals(content.getText()) ? list.getChildAt(i) : row;
        }
        row.findViewById(com.jalnorex.main.R.id.rc_conversation_item).performClick();
        ShadowLooper.idleMainLooper();

        Fragment chat = room.getSupportFragmentManager().findFragmentByTag("LiveChatDialogFragment");
        // The chat sheet opened from the row carries 2002 as its uid argument.
        assertEquals("2002", chat.getArguments().getString("uid"));
    }

    @Test
    public void theMessagesSheetsIconOpensTheContacts() {
        new CannedServer();
        enterRoom();
        room.findViewById(R.id.btn_more).performClick();
        dialog("LiveMoreDialogFragment").findViewById(R.id.tv_msg).performClick();
        Dialog messages = dialog("LiveChatListDialogFragment");
        TitleBar bar = messages.findViewById(com.jalnorex.main.R.id.title_view);
        Finger.layOut(messages.getWindow().getDecorView());
        Finger.tap(bar.getRightView());
        ShadowLooper.idleMainLooper();

        Fragment sheet = room.getSupportFragmentManager().findFragmentByTag("LiveChatListDialogFragment");
        // The contacts dialog is a child fragment of the messages sheet, not of the activity.
        assertTrue(sheet.getChildFragmentManager().findFragmentByTag("contactsDialogFragment") instanceof DialogFragment);
    }

    @Test
    public void adminListFromAUserCardListsTheRoomAdmins() {
        // Live.getPop answers with user 21, ann, and Live.getAdminList gives one admin, bob, out
        // of a total of 5.
        CannedServer server = new CannedServer()
                .answer("Live.getPop", "[{\"id\":\"21\",\"user_nicename\":\"ann\",\"action\":501}]")
                .answer("Live.getAdminList", "[{\"list\":[{\"uid\":\"22\",\"user_nicename\":\"bob\"}],\"total\":\"5\"}]");
        enterRoom();
        room.setBroadcastText("21"); // a guest's seat opens his card this way
        ShadowLooper.idleMainLooper();
        DialogFragment card = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveUserDialogFragment");
        // The card counts as ready once its dialog exists and the name view shows ann from the
        // canned reply.
        CannedServer.until(() -> card.getDialog() != null
                && "ann".contentEquals(((TextView) card.getDialog().findViewById(R.id.name)).getText()));
        card.getDialog().findViewById(R.id.btn_setting).performClick();
        // The settings tap opens a plain Dialog, found as the latest one Robolectric has shown.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.container);
        String label = room.getString(R.string.live_setting_admin_list);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Items are matched by label text, and every TextView child carrying the admin list
            // label is clicked.
            if (items.getChildAt(i) instanceof TextView && label.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // The admin list dialog, and the mute list dialog opened from it, live in the card's child
        // fragment manager.
        Dialog tabs = ((DialogFragment) card.getChildFragmentManager().findFragmentByTag("LiveAdminListDialogFragment")).getDialog();
        tabs.findViewById(R.id.tv_admin_list).performClick();
        ShadowLooper.idleMainLooper();
        Dialog admins = ((DialogFragment) card.getChildFragmentManager().findFragmentByTag("muteListDialogFragment")).getDialog();
        RecyclerView list = admins.findViewById(R.id.recyclerView);
        // The item count below can only be read once the list has an adapter.
        CannedServer.until(() -> list.getAdapter() != null);

        assertTrue(server.asked.toString().contains("service=Live.getAdminList") && server.asked.toString().contains("liveuid=1009"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The title ends with (1/5): 1 is the one admin listed and 5 is the total from the reply.
        assertTrue(((TextView) admins.findViewById(R.id.iv_title)).getText().toString().endsWith("(1/5)"));
    }

    @Test
    public void announcementStickerTakesTheTypedTextAndShowsInTheRoom() {
        LiveAnchorActivity studio = openStudio();

        // Code 2011 opens the announcement sheet tagged LiveAnnounceFragment.
        studio.onClick(2011);
        ShadowLooper.idleMainLooper();
        DialogFragment announce = (DialogFragment) studio.getSupportFragmentManager().findFragmentByTag("LiveAnnounceFragment");
        RecyclerView backgrounds = announce.getDialog().findViewById(R.id.recycler);
        layout(backgrounds);
        // Choosing the first background opens the sticker input dialog as a child of the
        // announcement sheet.
        backgrounds.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Dialog input = ((DialogFragment) announce.getChildFragmentManager().findFragmentByTag("StickerInputDialogFragment")).getDialog();
        ((EditText) input.findViewById(R.id.input)).setText("Sale at nine");

        StickerView stickers = announce.getDialog().findViewById(R.id.sticker_view);
        // Text set in the input already shows on the current text sticker, before any confirm.
        assertEquals("Sale at nine", ((TextSticker) stickers.getCurrentSticker()).getText());

        announce.getDialog().findViewById(R.id.tv_sure).performClick(); // confirmed: it shows in the room
        // After confirming, the text is found in a tv_text view inside the studio's container.
        TextView shown = studio.findViewById(R.id.container).findViewById(R.id.tv_text);
        assertEquals("Sale at nine", shown.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void announcementSheetBroughtBackByATurnOfThePhoneClosesOnConfirm() {
        openStudio();
        studioScreen.get().onClick(2011);
        ShadowLooper.idleMainLooper();

        studioScreen.recreate(); // the phone turned: the sheet comes back, no background chosen
        ShadowLooper.idleMainLooper();
        DialogFragment announce = (DialogFragment) studioScreen.get().getSupportFragmentManager().findFragmentByTag("LiveAnnounceFragment");
        // The decor view is laid out through Finger.layOut before tv_sure is looked up, so the
        // chip's size can be checked.
        View sure = Finger.layOut(announce.requireDialog().getWindow().getDecorView()).findViewById(R.id.tv_sure);
        assertTrue(sure.isShown() && sure.getWidth() > 0 && sure.getHeight() > 0); // a 32dp chip
        sure.performClick();
        ShadowLooper.idleMainLooper();
        // Confirming with no background chosen still removes the sheet from the fragment manager.
        assertNull(studioScreen.get().getSupportFragmentManager().findFragmentByTag("LiveAnnounceFragment"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void announcementEditorClosedAtOnceLeavesTheStudioStanding() throws InterruptedException {
        LiveAnchorActivity studio = openStudio();
        studio.showAnnounce(true, R.drawable.ic_sticker_bg_1, "Sale at nine"); // as a tap on the room's sticker opens its editor
        ShadowLooper.idleMainLooper();
        DialogFragment announce = (DialogFragment) studio.getSupportFragmentManager().findFragmentByTag("LiveAnnounceFragment");
        Finger.tap(Finger.layOut(announce.requireDialog().getWindow().getDecorView()).findViewById(R.id.tv_cancel)); // closed at once
        ShadowLooper.idleMainLooper();
        Thread.sleep(1000); // past the editor's 400 ms wait
        ShadowLooper.idleMainLooper();

        assertNull(studio.getSupportFragmentManager().findFragmentByTag("LiveAnnounceFragment"));
        // The studio activity must not be finishing once the editor has closed.
        assertFalse(studio.isFinishing());
    }

    /** Anchor 3008 goes live from the open-live button: the studio screen with its room created. */
    private LiveAnchorActivity openStudio() {
        new CannedServer();
        CommonAppConfig.getInstance().saveLogin("3008", "tk", true);
        UserBean anchor = new UserBean();
        anchor.setId("3008");
        CommonAppConfig.getInstance().setUser(anchor);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveAnchorActivity.forward(home, 2, 0);
        studioScreen = Robolectric.buildActivity(LiveAnchorActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LiveAnchorActivity studio = studioScreen.get();
        // The studio has a room, 48 on stream s8, before any announcement is opened.
        studio.createRoom("{\"stream\":\"s8\",\"roomid\":\"48\",\"type\":\"0\"}", 0, 0, "t");
        return studio;
    }
}
