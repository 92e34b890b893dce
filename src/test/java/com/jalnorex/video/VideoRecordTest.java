/*
 * Runs two flows in VideoRecordActivity. The first taps the flash button before and after
 * switching cameras and compares drawable objects to see whether the torch changed. The second
 * grants storage, camera and audio permissions and opens the recorder through the My videos
 * screen's right-hand button. It records for two seconds of looper time, stops, and taps Use. It
 * expects a finishing activity whose result intent names an existing file and a duration of at
 * least 2000 ms.
 */
package com.jalnorex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.Finger;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MyVideoActivity;
import com.jalnorex.video.activity.VideoRecordActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Short video: the recorder opens on the front camera, where the torch is refused;
 * after switching to the back camera the flash button turns the torch on. A take (the host's
 * recorder, ShadowTXUGCRecord), opened from My videos, starts and stops, and Use hands back its file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoRecordTest {

    @Test
    public void torchOnlyOnTheBackCamera() {
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        ImageView flash = activity.findViewById(R.id.btn_flash);
        // The drawable instance is kept, so assertSame and assertNotSame can tell whether the
        // button's image was replaced.
        Object off = flash.getDrawable();
        // The decor view is laid out before any tap.
        Finger.layOut(activity.getWindow().getDecorView());

        Finger.tap(flash);
        // On the front camera the tap only raises the live_open_flash toast and leaves the
        // drawable unchanged.
        assertEquals(StringResources.getString(R.string.live_open_flash), ShadowToast.getTextOfLatestToast());
        assertSame(off, flash.getDrawable());

        Finger.tap(activity.findViewById(R.id.btn_camera));
        Finger.tap(flash);
        assertNotSame(off, flash.getDrawable());
    }

    @Test
    public void aTakeStartsStopsAndUseHandsBackItsFile() {
        // Granted before either activity starts, so their permission checks pass.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MyVideoActivity videos = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        Finger.tap(Finger.layOut(videos.getWindow().getDecorView()).findViewById(R.id.image_right));
        // The recorder is built from the intent My videos started, so it gets whatever extras that
        // screen sets.
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class,
                Shadows.shadowOf(videos).getNextStartedActivity()).setup().get();
        View screen = Finger.layOut(activity.getWindow().getDecorView());
        Finger.tap(activity.findViewById(R.id.btn_start_record));
        // Two seconds of main-looper time pass between start and stop. ShadowTXUGCRecord times the
        // take with SystemClock.uptimeMillis, which this idle advances, so the part lasts about
        // 2000 ms.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Finger.tap(activity.findViewById(R.id.btn_start_record));
        // The shadow posts onRecordComplete to the main looper, so the callback runs only during
        // this idle.
        ShadowLooper.idleMainLooper();
        // group_3 turning visible is taken as the sign that the completed take reached the screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_3).getVisibility());

        // group_3 has just become visible, so the screen is laid out again before a button inside
        // it is tapped.
        Finger.layOut(screen);
        Finger.tap(activity.findViewById(R.id.btn_use));
        Intent take = Shadows.shadowOf(activity).getResultIntent();
        assertTrue(activity.isFinishing());
        // The file exists because the shadow creates an empty file at videoPath when the take
        // stops.
        assertTrue(new File(take.getStringExtra("videoPath")).isFile());
        // At least 2000, because the looper ran two seconds between start and stop.
        assertTrue(take.getIntExtra("videoDuration", 0) >= 2000);
    }
}
