package com.jalnorex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.video.activity.VideoRecordActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Short video (J7): the recorder opens on the front camera, where the torch is refused;
 * after switching to the back camera the flash button turns the torch on. A take (the host's
 * recorder, ShadowTXUGCRecord) starts and stops, and Use hands back its file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoRecordTest {

    @Test
    public void torchOnlyOnTheBackCamera() {
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        ImageView flash = activity.findViewById(R.id.btn_flash);
        Object off = flash.getDrawable();

        flash.performClick();
        assertEquals(StringResources.getString(R.string.live_open_flash), ShadowToast.getTextOfLatestToast());
        assertSame(off, flash.getDrawable());

        activity.findViewById(R.id.btn_camera).performClick();
        flash.performClick();
        assertNotSame(off, flash.getDrawable());
    }

    @Test
    public void aTakeStartsStopsAndUseHandsBackItsFile() {
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        activity.findViewById(R.id.btn_start_record).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.findViewById(R.id.btn_start_record).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_3).getVisibility());

        activity.findViewById(R.id.btn_use).performClick();
        Intent take = Shadows.shadowOf(activity).getResultIntent();
        assertTrue(activity.isFinishing());
        assertTrue(new File(take.getStringExtra("videoPath")).isFile());
        assertTrue(take.getIntExtra("videoDuration", 0) >= 2000);
    }
}
