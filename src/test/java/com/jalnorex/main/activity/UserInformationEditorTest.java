/*
 * Exercises the profile editor against canned User.getUserHome and User.updateFields answers.
 * openEditor signs in as 1001, starts the editor through its own start method from a bare host
 * activity, and returns it once the nickname Carol is shown. One test follows the nickname row
 * into EditNameActivity: a whitespace-only name only raises a toast, and Dora is sent and handed
 * back in the result intent. The other test drives the birthday picker, which refuses a future day
 * and saves a past one.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit profile: the editor shows the profile; a blank nickname is refused, a new one is saved to the server and handed back; the birthday. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationEditorTest {

    /**
     * Set by openEditor so that each test can inspect the requests recorded after the editor
     * opened.
     */
    private CannedServer server;

    /** The profile editor as it opens, once it shows the user's nickname. */
    private UserInformationEditorActivity openEditor() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        server = new CannedServer()
                .answer("User.getUserHome", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"sex\":2,\"data_point\":60}]")
                .answer("User.updateFields", "[{\"msg\":\"saved\"}]");
        // The bare host exists only so start can launch the editor; the intent it started is read
        // back from the host's shadow and used to build the real editor.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        UserInformationEditorActivity.start(host);
        UserInformationEditorActivity editor = Robolectric.buildActivity(UserInformationEditorActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        TextView nickname = editor.findViewById(R.id.tv_nickname);
        CannedServer.until(() -> "Carol".contentEquals(nickname.getText()));
        return editor;
    }

    @Test
    public void showsTheProfileAndSavesANewNickname() {
        UserInformationEditorActivity editor = openEditor();
        // A sex value of 2 in the canned profile must show as the female label.
        assertEquals(editor.getString(R.string.sex_female), ((TextView) editor.findViewById(R.id.tv_gender)).getText().toString());

        editor.findViewById(R.id.ll_nickname).performClick();
        Intent edit = Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), edit.getComponent().getClassName());
        EditNameActivity editName = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        EditText input = editName.findViewById(R.id.edit);
        assertEquals("Carol", input.getText().toString());
        // The window is laid out first, so the input and the save button have a position and size
        // before they are tapped.
        Finger.layOut(editName.getWindow().getDecorView());
        // Two spaces must count as blank, and saving them raises the empty-name toast.
        input.setText("  ");
        Finger.tap(editName.findViewById(R.id.btn_save));
        assertEquals(editName.getString(R.string.edit_profile_name_empty), ShadowToast.getTextOfLatestToast());
        input.setText("Dora");
        Finger.tap(editName.findViewById(R.id.btn_save));
        CannedServer.until(editName::isFinishing);
        // The update carries a URL-encoded JSON field list, so the pattern looks for the encoded
        // form of user_nicename set to Dora; (?s) lets .* cross line breaks in the recorded
        // requests.
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=User.updateFields.*user_nicename%22%3A%22Dora.*"));
        // The new name returns to the caller through the nickname extra of the result intent.
        assertEquals("Dora", Shadows.shadowOf(editName).getResultIntent().getStringExtra("nickname"));
    }

    /** Birthday: a day in the future is refused; a past day is sent and shown. */
    @Test
    public void futureBirthdayIsRefusedAndAPastOneSaved() {
        UserInformationEditorActivity editor = openEditor();
        Finger.layOut(editor.getWindow().getDecorView());
        Finger.tap(editor.findViewById(R.id.ll_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is a dialog, so its window is laid out on its own before its views are found
        // and tapped.
        View sheet = Finger.layOut(picker.getWindow().getDecorView());
        DatePicker date = sheet.findViewById(R.id.datePicker);

        // This is January 15 of the year after the one the picker shows; confirming it must raise
        // the right-date toast and leave the picker open.
        date.updateDate(date.getYear() + 1, 0, 15);
        Finger.tap(sheet.findViewById(R.id.btn_confirm));
        assertEquals(editor.getString(R.string.edit_profile_right_date), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        // A past day is accepted, the birthday row shows it as yyyy-MM-dd, and the request carries
        // the same value URL-encoded.
        date.updateDate(2000, 0, 15);
        Finger.tap(sheet.findViewById(R.id.btn_confirm));
        CannedServer.until(() -> "2000-01-15".contentEquals(((TextView) editor.findViewById(R.id.tv_birthday)).getText()));
        assertTrue(server.asked.toString(), server.asked.toString().contains("birthday%22%3A%222000-01-15"));
    }
}
