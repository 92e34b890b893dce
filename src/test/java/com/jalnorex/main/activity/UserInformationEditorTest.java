package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Edit profile (J26): the editor shows the profile; a new nickname is saved to the server and handed back. */
@RunWith(RobolectricTestRunner.class)
public class UserInformationEditorTest {

    @Test
    public void showsTheProfileAndSavesANewNickname() {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        CannedServer server = new CannedServer()
                .answer("User.getUserHome", "[{\"id\":\"1001\",\"user_nicename\":\"Carol\",\"sex\":2,\"data_point\":60}]")
                .answer("User.updateFields", "[{\"msg\":\"saved\"}]");
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        UserInformationEditorActivity.start(host);
        UserInformationEditorActivity editor = Robolectric.buildActivity(UserInformationEditorActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        TextView nickname = editor.findViewById(R.id.tv_nickname);
        CannedServer.until(() -> "Carol".contentEquals(nickname.getText()));
        assertEquals(editor.getString(R.string.sex_female), ((TextView) editor.findViewById(R.id.tv_gender)).getText().toString());

        editor.findViewById(R.id.ll_nickname).performClick();
        Intent edit = Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), edit.getComponent().getClassName());
        EditNameActivity editName = Robolectric.buildActivity(EditNameActivity.class, edit).setup().get();
        EditText input = editName.findViewById(R.id.edit);
        assertEquals("Carol", input.getText().toString());
        input.setText("Dora");
        editName.findViewById(R.id.btn_save).performClick();
        CannedServer.until(editName::isFinishing);
        assertTrue(server.asked.toString(), server.asked.toString().matches("(?s).*service=User.updateFields.*user_nicename%22%3A%22Dora.*"));
        assertEquals("Dora", Shadows.shadowOf(editName).getResultIntent().getStringExtra("nickname"));
    }
}
