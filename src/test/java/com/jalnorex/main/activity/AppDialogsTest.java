/*
 * Opens app screens from the intents or routes the app itself fires and drives each to a dialog,
 * by a tap or by calling a callback directly. It then checks the dialog's views and the requests
 * the canned server logged. Dialogs are found by fragment tag after idling the main looper,
 * because they show through fragment transactions and network answers. Every activity opened
 * through open() goes into one list and is torn down after the test. One helper rewrites a single
 * service's answer code, and another drains started intents into class names.
 */
package com.jalnorex.main.activity;

import static com.jalnorex.main.ScreenTexts.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;
import com.lzy.okgo.OkGo;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * App dialogs, each opened the app's way: ban notice on login, agreement before publishing, sex wheel and
 * photo preview in the editor, intro-video preview on the talent form, chat-up reminder and photo preview on a
 * home page, contacts sheet from the room messenger.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    /**
     * Holds every controller that open() builds, so closeAll can tear each screen down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds and sets up the activity, then records its controller for teardown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Idles the main looper until a fragment with this tag exists, then returns its dialog. If the
     * fragment never shows within the wait, getDialog is called on null and throws.
     */
    private static Dialog dialog(FragmentActivity activity, String tag) {
        CannedServer.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The canned server answers every service with code 0; this one answers with the given code. */
    private static void answerWithCode(String service, int code) {
        // Builds on OkGo's current client, which must already be the canned one. A later
        // CannedServer builds from the app's own client and would drop this interceptor.
        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        // At index 0 this interceptor runs before the canned one, so proceed returns the canned
        // answer for it to edit.
        builder.interceptors().add(0, chain -> {
            Response response = chain.proceed(chain.request());
            if (!service.equals(chain.request().url().queryParameter("service"))) {
                return response;
            }
            // Only the first "code":0 changes, which is the inner result code of the canned body;
            // with 1002, {"code":0 becomes {"code":1002. Path answers carry code 2000 and do not
            // match.
            String body = response.body().string().replaceFirst("\"code\":0", "\"code\":" + code);
            return response.newBuilder().body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        });
        OkGo.getInstance().setOkHttpClient(builder.build());
    }

    private static String started(Activity activity) {
        StringBuilder names = new StringBuilder();
        // Drains every started intent, so a later call sees only newer starts; an intent with no
        // component is named by its action.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.append(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName()).append(' ');
        }
        return names.toString();
    }

    private UserInformationEditorActivity openEditor(CannedServer server, String home) {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        server.answer("User.getUserHome", home);
        // The host is only created, and that is enough here for it to fire the editor's intent.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        UserInformationEditorActivity.start(host);
        UserInformationEditorActivity editor = open(UserInformationEditorActivity.class, shadowOf(host).getNextStartedActivity());
        TextView nickname = editor.findViewById(R.id.tv_nickname);
        // Every home answer passed in must carry the nickname this waits on, or the wait runs out
        // its time.
        CannedServer.until(() -> "Carol".contentEquals(nickname.getText()));
        return editor;
    }

    @Test
    public void bannedLoginShowsTheBanReason() {
        new CannedServer().answer("Login.userLogin", "[{\"ban_reason\":\"Spamming\",\"ban_tip\":\"Until 2027-01-01\"}]");
        // Must come after the CannedServer, which would otherwise replace the client and drop the
        // rewrite; login then answers with code 1002 and the ban data.
        answerWithCode("Login.userLogin", 1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidateCodeActivity.class)
                .putExtra("county", "86").putExtra("phoneNum", "13800000000");
        ValidateCodeActivity screen = open(ValidateCodeActivity.class, intent);

        // Calls the code-complete callback directly with a four-digit code.
        screen.onCodeComplete("4321");
        Dialog ban = dialog(screen, "LoginForbiddenDialogFragment");
        // The dialog shows the reason and the time text exactly as the login answer gave them.
        assertEquals("Spamming", ((TextView) ban.findViewById(R.id.tip)).getText().toString());
        assertEquals("Until 2027-01-01", ((TextView) ban.findViewById(R.id.time)).getText().toString());
        ban.findViewById(R.id.btn_close).performClick();
        CannedServer.until(() -> screen.getSupportFragmentManager().findFragmentByTag("LoginForbiddenDialogFragment") == null);
        // Closing the ban notice must start no other screen.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void sexChosenOnTheWheelIsSaved() {
        CannedServer server = new CannedServer().answer("User.updateFields", "[{\"msg\":\"saved\"}]");
        // The profile starts with sex 2.
        UserInformationEditorActivity editor = openEditor(server, "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"sex\":2}]");

        editor.findViewById(R.id.ll_sex).performClick();
        Dialog sheet = dialog(editor, "forwardSex");
        // The sheet's decor is laid out at 1080x1920, so the wheel has a size to scroll and the
        // done button passes Finger's size check.
        Finger.layOut(sheet.getWindow().getDecorView());
        View wheel = sheet.findViewById(R.id.wheelView);
        long now = SystemClock.uptimeMillis();
        // One drag from y 0 to y 2000 at x 10, with every event at the same timestamp, scrolls the
        // wheel away from its starting value.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 2000, 0));
        Finger.tap(sheet.findViewById(R.id.btn_done));

        TextView gender = editor.findViewById(R.id.tv_gender);
        CannedServer.until(() -> editor.getString(R.string.sex_male).contentEquals(gender.getText()));
        assertEquals(editor.getString(R.string.sex_male), gender.getText().toString());
        // sex%22%3A%221%22 is the URL-encoded form of sex":"1", so the saved field is sex "1". The
        // unescaped dot in the service name matches any character.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=User.updateFields.*sex%22%3A%221%22.*"));
    }

    @Test
    public void previewedPhotoIsMadeTheAvatar() {
        CannedServer server = new CannedServer().answer("User.updateFields", "[{\"msg\":\"saved\"}]");
        UserInformationEditorActivity editor = carolsEditor(server);
        // Position 1 is the background photo, after the avatar at 0; the preview pages through
        // both, hence 2.
        Dialog preview = previewPhoto(editor, 1);
        RecyclerView pages = preview.findViewById(R.id.recyclerView);
        assertEquals(2, pages.getAdapter().getItemCount());
        preview.findViewById(R.id.more_btn).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // The options dialog is the newest one shown, and its item is found by its visible string.
        withText(options.getWindow().getDecorView(), editor.getString(R.string.set_profile_picture)).performClick();

        String avatar = "(?s).*service=User.updateFields.*avatar%22%3A%22http%3A%2F%2F127.0.0.1%2Fb.png.*";
        CannedServer.until(() -> server.asked.toString().matches(avatar));
        assertTrue(server.asked.toString(), server.asked.toString().matches(avatar));
    }

    @Test
    public void deletingTheAvatarMakesTheFirstBackgroundPhotoTheAvatar() {
        CannedServer server = new CannedServer().answer("User.updateFields", "[{\"msg\":\"saved\"}]");
        UserInformationEditorActivity editor = carolsEditor(server);
        // Position 0 is the current avatar.
        Dialog preview = previewPhoto(editor, 0);
        preview.findViewById(R.id.more_btn).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        withText(options.getWindow().getDecorView(), editor.getString(R.string.delete)).performClick();

        CannedServer.until(() -> server.asked.toString().contains("service=User.updateFields"));
        // Searches from the first updateFields request on. The closing %22 ends the value, so a
        // longer URL that starts with b.png would not match.
        String sent = server.asked.substring(server.asked.indexOf("service=User.updateFields"));
        assertTrue(sent, sent.contains("avatar%22%3A%22http%3A%2F%2F127.0.0.1%2Fb.png%22"));
    }

    /** Carol's editor: avatar a.png and one background photo, b.png. */
    private UserInformationEditorActivity carolsEditor(CannedServer server) {
        return openEditor(server,
                "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"avatar\":\"http://127.0.0.1/a.png\",\"background\":[\"http://127.0.0.1/b.png\"]}]");
    }

    /** Taps the editor's photo at position and returns its preview, once the preview's pages are set. */
    private Dialog previewPhoto(UserInformationEditorActivity editor, int position) {
        RecyclerView photos = editor.findViewById(R.id.recycler_icon);
        // Width exactly 1080 and height at most 1920 give the list real bounds; without a layout,
        // findViewHolderForAdapterPosition has no holder to return.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 1080, 1920);
        photos.findViewHolderForAdapterPosition(position).itemView.performClick();
        Dialog preview = dialog(editor, "ImagePreviewDialog");
        RecyclerView pages = preview.findViewById(R.id.recyclerView);
        // Also waits for the pages adapter, since callers count its items.
        CannedServer.until(() -> pages.getAdapter() != null);
        return preview;
    }

    @Test
    public void publishingFirstShowsTheAgreementAndAgreeingOpensThePublisher() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer();
        // The stored agreement URL is what the agreement dialog must load.
        PreferenceUtils.getInstance().putString("url_agreement", "http://127.0.0.1/h5/agreement");
        MainActivity main = open(MainActivity.class, null);

        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewPager);
        // The release button is looked up in the pager's second child, which is taken as the page
        // at item 1.
        pager.setCurrentItem(1);
        pager.getChildAt(1).findViewById(R.id.btn_square_release).performClick();
        Dialog agreement = dialog(main, "agreementWebDialog");
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) agreement.findViewById(R.id.ll_contain)).getChildAt(0);
        assertEquals("http://127.0.0.1/h5/agreement", shadowOf(page).getLastLoadedUrl());

        agreement.findViewById(R.id.i_agree).performClick();
        // Agreeing starts the publisher and stores pub_agreement as true in preferences.
        assertTrue(started(main).contains(ActivePubActivity.class.getName()));
        assertTrue(PreferenceUtils.getInstance().getBooleanWithDefault("pub_agreement", Boolean.FALSE));
    }

    @Test
    public void chatUpNeedingConfirmationOpensTheChatAfterTheReminder() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer().answer("User.getUserHome", "[{\"id\":\"2002\",\"user_nicename\":\"Ann\",\"isprivate\":0,"
                + "\"guard_info\":{\"nums\":\"0\",\"topGuardInfo\":{\"avatar\":\"g.png\"}}}]")
                .answer("Chatup.CheckAccostTime", "[{\"is_chat_up\":2}]");
        UserHomeActivity home = open(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("toUid", "2002"));
        View chatUp = home.findViewById(R.id.ll_bottom_chat_up);
        TextView name = home.findViewById(R.id.name);
        // Waits for the home answer to reach the screen before tapping.
        CannedServer.until(() -> "Ann".contentEquals(name.getText()));

        chatUp.performClick();
        Dialog remind = dialog(home, "RemindDialog");
        assertEquals(home.getString(com.jalnorex.live.R.string.pink_free),
                ((TextView) remind.findViewById(com.jalnorex.common.R.id.content)).getText().toString());
        remind.findViewById(com.jalnorex.common.R.id.btn_confirm).performClick();

        CannedServer.until(() -> home.getSupportFragmentManager().findFragmentByTag("RemindDialog") == null);
        // After confirming, chat-up is hidden and the private chat button shows in its place.
        assertEquals(View.GONE, chatUp.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bottom_private_chat).getVisibility());
    }

    @Test
    public void chosenIntroVideoIsPreviewedAndDeletedFromThePreview() throws Exception {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // State 2 fills the real-name form, and the wait on the name field confirms the answer has
        // been applied.
        new CannedServer().answer("User.GetRealNameInfo", "[{\"state\":2,\"real_name\":\"Ann Lee\",\"id_number\":\"X123\"}]");
        LiveAuthActivity auth = open(LiveAuthActivity.class, null);
        TextView name = auth.findViewById(R.id.edit_name);
        CannedServer.until(() -> "Ann Lee".contentEquals(name.getText()));
        java.io.File clip = java.io.File.createTempFile("intro", ".mp4");
        // Registers the temp file with the media player shadow as a 20000 ms clip, so the screen
        // can read a duration from it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(20000, 0));

        View thumbnail = auth.findViewById(R.id.img_video);
        // With no video chosen yet, the thumbnail opens the video chooser.
        thumbnail.performClick();
        Intent choose = shadowOf(auth).getNextStartedActivity();
        assertEquals(com.jalnorex.video.activity.VideoChooseActivity.class.getName(), choose.getComponent().getClassName());
        // Feeds the chooser's result back, with the clip's path under videoPathReal.
        shadowOf(auth).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("videoPathReal", clip.getAbsolutePath()));
        // ClickThrottle keeps one static last-tap time; resetting it stops this second tap from
        // being swallowed as too soon after the first.
        CannedServer.forgetEarlierTaps();
        thumbnail.performClick();
        Dialog preview = dialog(auth, "ActiveVideoPreviewDialog");
        // With a clip chosen, the tap opens the preview instead of the chooser.
        assertEquals(null, shadowOf(auth).getNextStartedActivity());
        withText(preview.getWindow().getDecorView(), auth.getString(com.jalnorex.common.R.string.delete)).performClick();
        CannedServer.until(() -> auth.getSupportFragmentManager().findFragmentByTag("ActiveVideoPreviewDialog") == null);

        CannedServer.forgetEarlierTaps();
        // After the clip is deleted from the preview, the thumbnail opens the chooser again.
        thumbnail.performClick();
        Intent again = shadowOf(auth).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(com.jalnorex.video.activity.VideoChooseActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void homePagePhotoOpensThePreviewAtThatPhoto() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer().answer("User.getUserHome", "[{\"id\":\"2002\",\"user_nicename\":\"Ann\",\"avatar\":\"http://127.0.0.1/a.png\","
                + "\"background\":[\"http://127.0.0.1/b.png\"],\"guard_info\":{\"nums\":\"0\",\"topGuardInfo\":{\"avatar\":\"g.png\"}}}]");
        UserHomeActivity home = open(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("toUid", "2002"));
        TextView name = home.findViewById(R.id.name);
        CannedServer.until(() -> "Ann".contentEquals(name.getText()));
        com.youth.banner.Banner<?, ?> banner = home.findViewById(R.id.banner);
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The banner is measured and laid out as a 1080 square so its slides get view holders.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 1080);

        // Taps the slide at the banner's current item, whatever index the pager starts on.
        slides.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        Dialog preview = dialog(home, "ImagePreviewDialog");
        RecyclerView pages = preview.findViewById(R.id.recyclerView);
        CannedServer.until(() -> pages.getAdapter() != null);
        // The avatar plus one background photo make 2 pages.
        assertEquals(2, pages.getAdapter().getItemCount());
        preview.findViewById(R.id.btn_close).performClick();
        CannedServer.until(() -> home.getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null);
    }

    @Test
    public void roomMessengerOpensTheContactsSheetWithRecentChats() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer().answer("User.getChatFriendsList",
                "[{\"list\":[{\"id\":\"3003\",\"uid\":\"3003\",\"touid\":\"3003\",\"user_nicename\":\"Fay\"}]}]");
        // This screen serves only as a fragment host for the messenger dialog.
        EditNameActivity host = open(EditNameActivity.class, null);

        com.jalnorex.common.utils.RouteNavigator.showLiveChatListDialog(host);
        Dialog messenger = dialog(host, "LiveChatListDialogFragment");
        ((io.rong.imkit.widget.TitleBar) messenger.findViewById(R.id.title_view)).getRightView().performClick();
        DialogFragment chats = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("LiveChatListDialogFragment");
        // The contacts sheet is a child fragment of the messenger dialog, so it is looked up in
        // that dialog's child manager.
        CannedServer.until(() -> chats.getChildFragmentManager().findFragmentByTag("contactsDialogFragment") != null);
        View contacts = ((DialogFragment) chats.getChildFragmentManager().findFragmentByTag("contactsDialogFragment")).getDialog().getWindow().getDecorView();

        // Waits until the nickname from the friends-list answer appears in the sheet; if it never
        // does, the assertion message prints every logged request.
        CannedServer.until(() -> withText(contacts, "Fay") != null);
        assertNotNull(server.asked.toString(), withText(contacts, "Fay"));
    }
}
