/*
 * Walks the profile editors and the home page links through real start intents, canned server
 * answers and the requests those screens send. openHome loads a user's home page from the HOME
 * template and waits for the name. Most tests then tap a link, build the started activity, drive
 * it and read what the canned server was asked. Activities built through open are kept in opened
 * and destroyed after each test, and every test starts signed in as 1001. Requests are checked by
 * cutting the log at the service name, so parameters from earlier calls cannot satisfy a check.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.live.activity.AnchorImpressionActivity;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;
import com.jalnorex.main.utils.AudioRecorderEx;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Profile editing (sign, Instagram, labels, photo wall, voice) and the home page's links (impressions, fans). */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorsTest {

    /**
     * %s takes the home page's user id. The nickname Ann marks a loaded page, and user_homepage
     * ann.ig is the value the Instagram editor starts with.
     */
    private static final String HOME = "[{\"id\":\"%s\",\"user_nicename\":\"Ann\",\"user_homepage\":\"ann.ig\",\"fans\":\"3\",\"anchor_label_status\":\"show\","
            + "\"guard_info\":{\"nums\":\"0\",\"topGuardInfo\":{\"avatar\":\"g.png\"}},\"background\":[\"b.png\"]}]";
    /**
     * Controllers built through open, destroyed one by one after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // uid 1001 is the signed-in user, so a home page for 1001 is the user's own page and one
        // for 2002 belongs to someone else.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
    }

    @After
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    /**
     * Builds the activity through setup and records its controller for closeAll.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private UserHomeActivity openHome(CannedServer server, String uid) {
        // The home answer is registered before the page is built, so the page's first load can use
        // it.
        server.answer("User.getUserHome", String.format(HOME, uid));
        UserHomeActivity home = open(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("toUid", uid));
        TextView name = home.findViewById(R.id.name);
        // Returns only once the nickname shows, so callers tap links on a loaded page.
        CannedServer.until(() -> "Ann".contentEquals(name.getText()));
        return home;
    }

    @Test
    public void signatureEditedFromTheEditorIsSavedAndShown() {
        // The signature "old words" is what both the profile editor and the sign editor must show
        // first.
        CannedServer server = new CannedServer()
                .answer("User.getUserHome", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"signature\":\"old words\"}]")
                .answer("User.updateFields", "[{\"msg\":\"saved\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        // start is called on a bare host, so the intent built by the editor's own start method is
        // the one used.
        UserInformationEditorActivity.start(host);
        UserInformationEditorActivity editor = open(UserInformationEditorActivity.class, shadowOf(host).getNextStartedActivity());
        TextView sign = editor.findViewById(R.id.sign);
        CannedServer.until(() -> "old words".contentEquals(sign.getText()));

        sign.performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditSignActivity.class.getName(), open.getComponent().getClassName());
        // Built from the intent the editor started, so the sign field is filled from what the
        // editor passed along.
        EditSignActivity edit = Robolectric.buildActivity(EditSignActivity.class, open).setup().get();
        EditText input = edit.findViewById(R.id.edit);
        assertEquals("old words", input.getText().toString());
        Finger.layOut(edit.getWindow().getDecorView());
        // Clearing the field and saving must be refused with the empty-sign toast.
        Finger.tap(edit.findViewById(R.id.btn_clear));
        Finger.tap(edit.findViewById(R.id.btn_save));
        assertEquals(edit.getString(R.string.edit_profile_sign_empty), ShadowToast.getTextOfLatestToast());
        // " new\nwords " must be sent as newwords, with the spaces and the line break removed; %22
        // and %3A encode the quotes and colon of "signature":"newwords".
        input.setText(" new\nwords ");
        Finger.tap(edit.findViewById(R.id.btn_save));
        CannedServer.until(edit::isFinishing);
        assertTrue(server.asked.toString(), server.asked.toString().contains("signature%22%3A%22newwords%22"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Feeding the sign editor's result back into the profile editor must update the shown
        // sign.
        shadowOf(editor).receiveResult(open, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("newwords", sign.getText().toString());
    }

    @Test
    public void ownInstagramIsEditedFromTheHomePage() {
        CannedServer server = new CannedServer().answer("User.updateFields", "[{\"msg\":\"saved\"}]");
        UserHomeActivity page = openHome(server, "1001");

        // ll_me on the user's own home page opens the Instagram editor.
        page.findViewById(R.id.ll_me).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(AddInstagramActivity.class.getName(), open.getComponent().getClassName());
        AddInstagramActivity add = Robolectric.buildActivity(AddInstagramActivity.class, open).setup().get();
        EditText input = add.findViewById(R.id.edit);
        // The field starts with ann.ig from HOME.
        assertEquals("ann.ig", input.getText().toString());
        input.setText("ann.new");
        add.findViewById(R.id.btn_save).performClick();
        CannedServer.until(add::isFinishing);
        assertTrue(server.asked.toString(), server.asked.toString().contains("user_homepage%22%3A%22ann.new%22"));
    }

    @Test
    public void ownLabelsAreChosenAndSent() {
        // Mood offers Calm (3), which is already chosen, and Funny (7), which is not.
        CannedServer server = new CannedServer()
                .answer("User.GetUserLabel", "[[{\"label_list\":[{\"id\":3,\"name\":\"Calm\",\"ifcheck\":1}]},"
                        + "{\"label_title\":\"Mood\",\"label_list\":[{\"id\":3,\"name\":\"Calm\",\"ifcheck\":1},{\"id\":7,\"name\":\"Funny\",\"ifcheck\":0}]}]]")
                .answer("User.setUserLabel", "[]");
        UserHomeActivity page = openHome(server, "1001");

        page.findViewById(R.id.ll_sign).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(EditorLabelActivity.class.getName(), open.getComponent().getClassName());
        EditorLabelActivity labels = Robolectric.buildActivity(EditorLabelActivity.class, open).setup().get();
        View save = labels.findViewById(R.id.tv_right);
        // The save view becoming visible is taken as the sign that the labels have arrived.
        CannedServer.until(() -> save.getVisibility() == View.VISIBLE);
        ViewGroup pager = labels.findViewById(R.id.viewPager);
        // measure(0, 0) passes UNSPECIFIED specs; the layout then gives the pager its full size so
        // the page lists get rows.
        labels.getWindow().getDecorView().measure(0, 0);
        labels.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        // findList returns the first RecyclerView in the pager, depth first, and it must show the
        // two Mood labels.
        CannedServer.until(() -> findList(pager) != null && findList(pager).getChildCount() == 2);
        RecyclerView page0 = findList(pager);
        // Child 1 is Funny; choosing it adds a second entry to the chosen list.
        page0.getChildAt(1).performClick();
        RecyclerView chosen = labels.findViewById(R.id.recyclerView);
        assertEquals(2, chosen.getAdapter().getItemCount());

        save.performClick();
        CannedServer.until(labels::isFinishing);
        // Cutting the log at setUserLabel keeps earlier requests out of the check; if the service
        // never appears, indexOf gives -1 and substring throws.
        String sent = server.asked.substring(server.asked.indexOf("service=User.setUserLabel"));
        // classid carries the user id, and tags must be "3,7": the preselected Calm, then the new
        // Funny.
        assertTrue(sent, sent.contains("classid=1001") && sent.contains("tags=3%2C7"));
    }

    @Test
    public void impressionOfAnotherUserIsSent() {
        // Kind (4) starts unticked with colours; Loud (9) starts ticked with empty colour strings.
        CannedServer server = new CannedServer()
                .answer("User.getAnchorLabel", "[{\"anchor_labels\":[{\"id\":\"4\",\"name\":\"Kind\",\"ifcheck\":\"0\",\"colour\":\"#ff0000\","
                        + "\"colour2\":\"#00ff00\",\"tetx_colour\":\"#0000ff\"},{\"id\":\"9\",\"name\":\"Loud\",\"ifcheck\":\"1\",\"colour\":\"\",\"colour2\":\"\",\"tetx_colour\":\"\"}]}]")
                .answer("User.setAnchorLabel", "[]");
        UserHomeActivity page = openHome(server, "2002");

        // tv_label_right on another user's home page opens the impression screen.
        page.findViewById(R.id.tv_label_right).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(AnchorImpressionActivity.class.getName(), open.getComponent().getClassName());
        AnchorImpressionActivity impression = Robolectric.buildActivity(AnchorImpressionActivity.class, open).setup().get();
        // The labels are found by text, so the test waits until Kind has been drawn into the view
        // tree.
        CannedServer.until(() -> findText(impression.getWindow().getDecorView(), "Kind") != null);
        findText(impression.getWindow().getDecorView(), "Kind").performClick();
        // The save view belongs to the live module's layout, so its id comes from that module's R
        // class.
        impression.findViewById(com.jalnorex.live.R.id.tv_right).performClick();
        CannedServer.until(impression::isFinishing);
        String sent = server.asked.substring(server.asked.indexOf("service=User.setAnchorLabel"));
        // labels must be "9,4": the preticked Loud first, then the newly tapped Kind.
        assertTrue(sent, sent.contains("touid=2002") && sent.contains("labels=9%2C4"));
    }

    @Test
    public void fansCounterOpensTheFansListOfThatUser() {
        CannedServer server = new CannedServer()
                .answer("User.getFansList", "[{\"id\":\"3003\",\"uid\":\"3003\",\"user_nicename\":\"Bob\"}]");
        UserHomeActivity page = openHome(server, "2002");

        page.findViewById(R.id.btn_fans).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), open.getComponent().getClassName());
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, open).setup().get();
        CannedServer.until(() -> findText(fans.getWindow().getDecorView(), "Bob") != null);
        // The fans request must name the viewed user, 2002, not the signed-in one.
        assertTrue(server.asked.substring(server.asked.indexOf("service=User.getFansList")).contains("touid=2002"));
    }

    @Test
    public void albumPhotoIsCroppedUploadedAndAddedToThePhotoWall() throws Exception {
        // The album flow below runs with both storage permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The profile has one avatar and one background, the upload token points at a local URL,
        // and updateFields answers with a second background, c.jpg.
        CannedServer server = new CannedServer()
                .answer("User.getUserHome", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"avatar\":\"http://h/a.png\",\"background\":[\"http://h/b.png\"]}]")
                .answer("Upload.getWangSuToken", "[{\"wsUploadToken\":\"tok\",\"wsUploadUrl\":\"http://127.0.0.1:8080/up\"}]")
                .answer("User.updateFields", "[{\"avatar\":\"http://h/a.png\",\"background\":[\"http://h/b.png\",\"http://h/c.jpg\"]}]");
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        UserInformationEditorActivity.start(host);
        UserInformationEditorActivity editor = open(UserInformationEditorActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView wall = editor.findViewById(R.id.recycler_icon);
        // This profile must give the wall 3 items; the item at index 2, the third, is then tapped
        // to open the sheet.
        CannedServer.until(() -> wall.getAdapter() != null && wall.getAdapter().getItemCount() == 3);
        wall.measure(0, 0);
        wall.layout(0, 0, 1080, 1920);
        wall.getChildAt(2).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is the latest dialog shown, and its from_album entry is found by text.
        findText(sheet.getWindow().getDecorView(), editor.getString(R.string.from_album)).performClick();

        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The picked photo is a 3-byte file in the cache dir, returned to the editor as a file
        // Uri.
        File photo = new File(editor.getCacheDir(), "pick.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // UCropActivity is never run, so the test writes the cropped output itself at the path the
        // crop intent names.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{4, 5, 6});
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent());

        CannedServer.until(() -> wall.getAdapter().getItemCount() == 4);
        // The request is URL-decoded before matching, so the quotes and the semicolon can be
        // matched literally.
        String sent = URLDecoder.decode(server.asked.substring(server.asked.indexOf("service=User.updateFields")), "UTF-8");
        // The background field must hold the old b.png and a new .jpg name joined by a semicolon.
        assertTrue(sent, sent.matches("(?s).*fields=\\{\"background\":\"http://h/b.png;[^\"]+\\.jpg\"}.*"));
        assertEquals(4, wall.getAdapter().getItemCount());
    }

    @Test
    public void voiceIntroRecordedFromTheHomePageIsUploadedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CannedServer server = new CannedServer()
                .answer("Upload.getWangSuToken", "[{\"wsUploadToken\":\"tok\",\"wsUploadUrl\":\"http://127.0.0.1:8080/up\"}]")
                .answer("Voice.AddVoice", "[]");
        UserHomeActivity page = openHome(server, "1001");

        // ll_record_voice on the user's own home page opens the voice editor.
        page.findViewById(R.id.ll_record_voice).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(UserInfoEditorVoiceActivity.class.getName(), open.getComponent().getClassName());
        UserInfoEditorVoiceActivity voice = Robolectric.buildActivity(UserInfoEditorVoiceActivity.class, open).setup().get();
        voice.findViewById(R.id.btn_record).performClick();
        // Idling the main looper for six seconds of emulated time between the start and stop taps
        // is what yields a duration of 6.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        voice.findViewById(R.id.btn_record).performClick();
        File take = AudioRecorderEx.getInstance().getOutputFile();
        // The recorder's output file gets three bytes, so there is a file to upload.
        Files.write(take.toPath(), new byte[]{1, 2, 3});
        voice.findViewById(R.id.btn_confirm).performClick();
        CannedServer.until(voice::isFinishing);
        String sent = server.asked.substring(server.asked.indexOf("service=Voice.AddVoice"));
        // duration must match the six idled seconds, and url must carry the recorded file's name.
        assertTrue(sent, sent.contains("duration=6") && sent.contains("url=" + take.getName()));
    }

    /**
     * Depth-first, pre-order search that includes root itself; returns the first RecyclerView met,
     * or null when there is none.
     */
    private static RecyclerView findList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as findList, matching a TextView whose whole text equals text; returns null when
     * none matches.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
