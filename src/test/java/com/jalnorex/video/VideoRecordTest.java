package com.jalnorex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.widget.ImageView;

import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.video.activity.VideoRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Short video (J7): the recorder opens on the front camera, where the torch is refused;
 * after switching to the back camera the flash button turns the torch on.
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
}
