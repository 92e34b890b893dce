/*
 * Drives two pick-and-return flows under Robolectric: images chosen for a post in
 * ActivePubActivity, and an introduction video chosen for LiveAuthActivity. A fake media-store
 * provider, Media, answers queries with the rows each test puts in its static cursor. The
 * content-resolver shadow serves the file bytes behind each media URI. Each test clicks the
 * opening screen, builds the picker from the intent that screen started, and taps a grid cell. It
 * then checks the result intent, and for images it also checks that the result reaches the caller.
 * CannedServer.until waits for asynchronous loads before the grid is touched.
 */
package com.jalnorex.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.R;
import com.jalnorex.main.activity.ActivePubActivity;
import com.jalnorex.main.activity.LiveAuthActivity;
import com.jalnorex.main.CannedServer;
import com.jalnorex.main.Finger;
import com.jalnorex.video.activity.VideoChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

/** Media pickers: images for a new post, a video for the anchor application. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickersTest {

    /** The device's media store, answering every query with the rows a test puts here; it keeps no thumbnails (image loads ask for them). */
    public static class Media extends ContentProvider {
        /**
         * This is shared static state: each test sets it before registering the provider. Every
         * query that is not for thumbnails gets this same cursor, whatever projection or selection
         * it asks for.
         */
        static Cursor rows;
        @Override public boolean onCreate() { return true; }
        /**
         * Thumbnail queries get null and all other URIs get the planted rows. The grid's loaders
         * therefore find no stored thumbnail and have to read the media itself.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return uri.getPath().contains("thumbnails") ? null : rows; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are accepted and ignored: insert returns null, and delete and update report zero
         * rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a three-byte clip to the cache directory and a single media row that points at it,
     * with id 7 and a duration of 3000. The video test later expects that path and that duration
     * in the result intent.
     */
    private static File videoOnDevice() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "duration", "date_modified"});
        rows.addRow(new Object[]{7L, clip.getAbsolutePath(), "clip.mp4", 3000L, 1L});
        Media.rows = rows;
        // The provider is registered under the media authority, so MediaStore content URIs resolve
        // to Media.
        Robolectric.setupContentProvider(Media.class, "media");
        return clip;
    }

    /**
     * Waits until the adapter holds the expected number of items, then measures the grid and lays
     * it out at 1080 by 1920. After that, getChildAt returns bound children that can be clicked.
     */
    private static RecyclerView grid(Activity activity, int items) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        CannedServer.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == items);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void imagesPickedForAPostComeBackIntoIt() {
        // One image row with id 5 and size 3; the stream registered below serves exactly three
        // bytes for that id.
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_size"});
        rows.addRow(new Object[]{5L, 3L});
        Media.rows = rows;
        Robolectric.setupContentProvider(Media.class, "media");
        // This is the content URI for row 5 under the external images collection, and the picker
        // is expected to open the image through it.
        Uri image = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "5");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(new byte[]{9, 9, 9}));
        ActivePubActivity pub = Robolectric.buildActivity(ActivePubActivity.class).setup().get();
        pub.findViewById(R.id.btn_image).performClick();
        // The click must start the picker for a result. Its intent is used both to build
        // ChooseImageActivity and, later, to deliver the result back to the post screen.
        ShadowActivity.IntentForResult open = shadowOf(pub).getNextStartedActivityForResult();
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class, open.intent).setup().get();

        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The single image row is expected to yield two adapter items, and the child at index 1 is
        // the one tapped as the image.
        CannedServer.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        Finger.layOut(picker.getWindow().getDecorView());
        Finger.tap(grid.getChildAt(1));
        Finger.tap(picker.findViewById(R.id.btn_done));
        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        // The returned path must name a file of three bytes, the length of the served stream, so
        // the picker is expected to hand back a local file holding the image's bytes.
        assertEquals(3, new File(chosen.getStringArrayListExtra("chooseImage").get(0)).length());
        // Hands the picker's result to the post screen as the system would after the picker
        // finishes, using the original request intent.
        shadowOf(pub).receiveResult(open.intent, Activity.RESULT_OK, chosen);
        assertEquals(2, ((RecyclerView) pub.findViewById(R.id.recyclerView)).getAdapter().getItemCount()); // the image and the add tile
    }

    @Test
    public void theAnchorApplicationPicksItsIntroductionVideo() throws Exception {
        // A saved login and a CannedServer are set up before LiveAuthActivity starts, so any
        // request it makes gets an answer.
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        new CannedServer();
        File clip = videoOnDevice();
        // An array is used so the anonymous stream can record a flag that the test reads after the
        // picker finishes.
        boolean[] readOnMainThread = {false};
        // a new stream for each reader: the grid's thumbnail loader reads the video too
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7"), () -> new ByteArrayInputStream(new byte[]{1, 2, 3}) {
                    @Override
                    public synchronized int read(byte[] b, int off, int len) {
                        // Records whether any read runs on the main looper's thread. The |= keeps
                        // one main-thread read from being cleared by later background reads.
                        readOnMainThread[0] |= Looper.getMainLooper().isCurrentThread();
                        return super.read(b, off, len);
                    }
                });
        LiveAuthActivity auth = Robolectric.buildActivity(LiveAuthActivity.class).setup().get();
        auth.findViewById(R.id.rl_video).performClick();
        ShadowActivity.IntentForResult open = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(10002, open.requestCode);
        VideoChooseActivity picker = Robolectric.buildActivity(VideoChooseActivity.class, open.intent).setup().get();

        // Tapping the only video cell starts the copy, and the picker finishes only once that work
        // is done, so the test waits on isFinishing instead of checking straight away.
        grid(picker, 1).getChildAt(0).performClick();
        CannedServer.until(picker::isFinishing);
        assertTrue(picker.isFinishing());
        assertFalse(readOnMainThread[0]); // a large video would freeze the screen while it is copied
        Intent chosen = shadowOf(picker).getResultIntent();
        // videoPathReal carries the media row's own path, while videoPath names a separate file.
        // That file's three-byte length shows the whole stream was copied.
        assertEquals(clip.getAbsolutePath(), chosen.getStringExtra("videoPathReal"));
        assertEquals(3, new File(chosen.getStringExtra("videoPath")).length());
        // The duration comes from the media row's duration column, 3000.
        assertEquals(3000L, chosen.getLongExtra("videoDuration", 0));
    }
}
