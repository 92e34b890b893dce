/*
 * Reaches the voice intro recorder the way a user does, from the record row of their own home
 * page, with storage, camera and audio permissions granted up front. openRecorder waits for the
 * canned home answer to show the nickname, follows the started intent into the recorder, and lays
 * its window out at 1080 by 1920. Laying it out first lets tap require visible, sized views. One
 * test records a take over six seconds of main-looper time and then deletes it; the other test
 * turns the topic card.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The voice intro recorder opened from one's own home page: a take can be thrown away, and the topic card turns to another topic. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VoiceIntroControlsTest {

    private UserInfoEditorVoiceActivity openRecorder() {
        // The permissions are granted before any screen is built, so the permission checks along
        // the way already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer().answer("User.getUserHome", "[{\"id\":\"1001\",\"user_nicename\":\"Ann\",\"guard_info\":{\"nums\":\"0\",\"topGuardInfo\":{}},\"background\":[\"b.png\"]}]");
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("toUid", "1001")).setup().get();
        TextView name = home.findViewById(R.id.name);
        CannedServer.until(() -> "Ann".contentEquals(name.getText()));
        // The recorder is not opened directly; its intent is whatever the home page started for
        // this row.
        home.findViewById(R.id.ll_record_voice).performClick();
        UserInfoEditorVoiceActivity voice = Robolectric.buildActivity(UserInfoEditorVoiceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View root = voice.getWindow().getDecorView();
        // Measuring and laying out the decor view gives each view a width and height; without
        // this, tap's size check would fail.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return voice;
    }

    /**
     * Presses only a view a user could reach: a hidden or unsized view fails the assertion instead
     * of being clicked.
     */
    private static void tap(View v) {
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }

    @Test
    public void deleteThrowsTheTakeAwayAndHidesConfirm() {
        UserInfoEditorVoiceActivity voice = openRecorder();
        // Confirm stays hidden until a take exists.
        assertFalse(voice.findViewById(R.id.btn_confirm).isShown());
        tap(voice.findViewById(R.id.btn_record));
        // The main looper is advanced six seconds between the two taps on record, so the take has
        // that much recording time behind it.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        tap(voice.findViewById(R.id.btn_record));
        assertTrue(voice.findViewById(R.id.btn_confirm).isShown());

        // Delete must return the recorder to its empty state, with confirm, delete itself and the
        // rl_state row all hidden.
        tap(voice.findViewById(R.id.btn_delete));
        assertFalse(voice.findViewById(R.id.btn_confirm).isShown());
        assertFalse(voice.findViewById(R.id.btn_delete).isShown());
        assertFalse(voice.findViewById(R.id.rl_state).isShown());
    }

    @Test
    public void theTopicCardTurnsToTheNextTopic() {
        UserInfoEditorVoiceActivity voice = openRecorder();
        TextView topic = voice.findViewById(R.id.iv_title);
        assertEquals(voice.getString(R.string.recode_voice_hint_01), topic.getText().toString());
        tap(voice.findViewById(R.id.iv_change));
        // The new topic is expected within one second of main-looper time, turning hint 01 into
        // hint 02.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(voice.getString(R.string.recode_voice_hint_02), topic.getText().toString());
    }
}
