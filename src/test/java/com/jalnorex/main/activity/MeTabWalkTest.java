/*
 * A Robolectric test that shows ImagePreviewDialog over a bare FragmentActivity on a 360x640dp
 * xxhdpi screen. The listener passed to configure loads nothing and ignores deletes. After the
 * fade-in, the test lays the dialog's window out at 1080x1920 pixels. It then checks that the
 * first page of its RecyclerView is exactly as wide and tall as the list, and that the list fills
 * most of the screen height.
 */
package com.jalnorex.main.activity;

import static com.jalnorex.main.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.dialog.ImagePreviewDialog;
import com.jalnorex.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Screens the Me tab opens, on a phone's screen: a photo preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MeTabWalkTest {

    /**
     * The root is returned, so measuring, laying out and the findViewById lookup can be chained.
     */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    @Test
    public void aPreviewedPhotoFillsItsPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImagePreviewDialog preview = new ImagePreviewDialog();
        preview.configure(2, 0, false, new ImagePreviewDialog.PreviewListener() {
            @Override
            public void loadImage(ImageView imageView, int position) {
            }

            @Override
            public void onDeleteClick(int position) {
            }
        });
        preview.show(host.getSupportFragmentManager(), "ImagePreviewDialog");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the pages come once the background has faded in
        RecyclerView pages = laidOut(preview.getDialog().getWindow().getDecorView()).findViewById(R.id.recyclerView);

        // The first page must match the list's width and height, so one photo fills a whole page.
        assertEquals(pages.getWidth(), pages.getChildAt(0).getWidth());
        assertEquals(pages.getHeight(), pages.getChildAt(0).getHeight());
        // More than 1500 of the 1920 pixels must go to the list; on failure the window's texts are
        // printed.
        assertTrue(texts(pages.getRootView()), pages.getHeight() > 1500);
    }
}
