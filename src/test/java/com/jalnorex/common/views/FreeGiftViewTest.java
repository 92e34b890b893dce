/*
 * Adds a wrap_content FreeGiftView to an activity and sets its centre picture in code from the
 * img_free_gift mipmap. The view's laid-out width is then expected to equal that bitmap's decoded
 * width. The fixed density qualifier makes the decoding and the layout use the same scale.
 */
package com.jalnorex.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnorex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A gift button given its picture in code is as big as that picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FreeGiftViewTest {

    @Test
    public void pictureSetInCodeGivesTheButtonItsSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FreeGiftView gift = new FreeGiftView(activity);
        root.addView(gift, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first layout pass runs before the picture is set, so the test checks that setting it
        // later triggers a new measure.
        shadowOf(Looper.getMainLooper()).idle();

        gift.setCenterDrawable(R.mipmap.img_free_gift);
        // The second idle runs the relayout requested by setCenterDrawable.
        shadowOf(Looper.getMainLooper()).idle();

        int width = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.img_free_gift).getWidth();
        // Rejects a zero width, which would otherwise let a view with no size pass the equality
        // check.
        assertTrue(width > 0);
        assertEquals(width, gift.getWidth());
    }
}
