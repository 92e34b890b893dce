/*
 * Covers talent verification in two paths, each ending in a User.RealNameAuth request and the
 * screen finishing. A refused application (state 2) comes back filled in and is sent again
 * unchanged. A new applicant (state 3) types a name and id, picks two photos through the album and
 * crop screens and a video through the video picker, and all their results are handed back by
 * hand. Each click is preceded by forgetEarlierTaps so the shared tap throttle does not swallow
 * it.
 */
package com.jalnorex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.R;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** Talent verification: a refused application comes back filled in and is sent again as it stands. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveAuthActivityTest {

    @Test
    public void aRefusedApplicationIsResubmitted() {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        // State 2 with every field filled is the refused application that the screen is expected
        // to restore into the form.
        CannedServer server = new CannedServer().answer("User.GetRealNameInfo", "[{\"state\":2,\"real_name\":\"Ann Lee\","
                + "\"id_number\":\"X123\",\"id_card_back\":\"b.png\",\"id_card_front\":\"f.png\",\"introduce_video\":\"v.mp4\"}]");
        LiveAuthActivity activity = Robolectric.buildActivity(LiveAuthActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.edit_name);
        CannedServer.until(() -> "Ann Lee".contentEquals(name.getText()));
        TextView save = activity.findViewById(R.id.btn_save);
        // Save is enabled with no new input because the restored fields already complete the form.
        assertTrue(save.isEnabled());

        save.performClick();
        CannedServer.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Cut from the RealNameAuth service name onward so the checks match only that request's
        // parameters.
        String sent = server.asked.substring(server.asked.indexOf("service=User.RealNameAuth"));
        assertTrue(sent, sent.contains("real_name=Ann") && sent.contains("id_card_front=f.png") && sent.contains("introduce_video=v.mp4"));
        // -1 is the value of Activity.RESULT_OK.
        assertEquals(-1, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void aNewApplicantFillsTheFormAndSendsIt() throws Exception {
        CommonAppConfig.getInstance().saveLogin("1001", "t0k3n", true);
        // Storage permissions are granted before the photo tiles are used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // State 3 gives the empty form of a new applicant; Upload.getWangSuToken is answered with
        // tokens and an upload url on the local address.
        CannedServer server = new CannedServer().answer("User.GetRealNameInfo", "[{\"state\":3}]").answer("Upload.getWangSuToken",
                "[{\"shortvideo_wsUploadToken\":\"st\",\"wsUploadToken\":\"ct\",\"wsUploadUrl\":\"http://127.0.0.1:8080/up\"}]");
        LiveAuthActivity activity = Robolectric.buildActivity(LiveAuthActivity.class).setup().get();
        CannedServer.until(() -> server.asked.toString().contains("User.GetRealNameInfo"));
        // Every form field and the save button must be visible and have height, so a hidden or
        // collapsed field fails here.
        for (int field : new int[]{R.id.edit_name, R.id.edit_id, R.id.ll_photo_front, R.id.ll_photo_back, R.id.rl_video, R.id.btn_save}) {
            assertTrue(activity.findViewById(field).isShown() && activity.findViewById(field).getHeight() > 0);
        }
        ((TextView) activity.findViewById(R.id.edit_name)).setText("Bo Chen");
        ((TextView) activity.findViewById(R.id.edit_id)).setText("Y456");
        pickPhoto(activity, R.id.ll_photo_front);
        pickPhoto(activity, R.id.ll_photo_back);
        File clip = File.createTempFile("intro", ".mp4");
        Files.write(clip.toPath(), new byte[]{7, 8, 9});
        // Registers the clip with Robolectric's media player as 20000 ms long with no preparation
        // delay, so the screen can read a duration for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        CannedServer.forgetEarlierTaps();
        activity.findViewById(R.id.rl_video).performClick();
        // The video picker's result is handed back by hand, with the clip path under
        // "videoPathReal".
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("videoPathReal", clip.getAbsolutePath()));
        TextView save = activity.findViewById(R.id.btn_save);
        assertTrue(save.isEnabled());

        CannedServer.forgetEarlierTaps();
        save.performClick();
        CannedServer.until(activity::isFinishing);
        String sent = server.asked.substring(server.asked.indexOf("service=User.RealNameAuth"));
        // The sent values are not the local paths: id_card_front must have a non-empty value, and
        // introduce_video must start with "android_".
        assertTrue(sent, sent.contains("real_name=Bo") && sent.contains("id_number=Y456") && sent.contains("id_card_front=")
                && !sent.contains("id_card_front=&") && sent.contains("introduce_video=android_"));
    }

    /** The photo tile opens the album; the picked photo comes back through the crop screen. */
    private static void pickPhoto(LiveAuthActivity activity, int tile) throws Exception {
        // Clears the tap throttle so this tile's click is not swallowed by an earlier one.
        CannedServer.forgetEarlierTaps();
        activity.findViewById(tile).performClick();
        // The tile's album start is taken from the queue and answered with a temporary file's uri.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("card", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The album result leads to a crop start whose output uri the test fills with bytes before
        // returning, so the cropped file exists.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{4, 5, 6});
        // A RESULT_OK with an empty intent stands for a finished crop, since the output uri was
        // already written.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }
}
