/*
 * Runs VideoUploader.start with an UploadTask made of small cache files. The callback fires later,
 * and an anonymous class can only write through a holder, so it records the result in a
 * one-element array. With the token service answered, it expects a getWangSuToken request, a video
 * name built from "android_" and the user id that ends in .mp4, and "cover.jpg" in the task's
 * token. With no answer, it expects onFailure.
 */
package com.jalnorex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;
import com.jalnorex.video.upload.UploadTask;
import com.jalnorex.video.upload.VideoUploadCallback;
import com.jalnorex.video.upload.VideoUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Short video upload: the video goes up under a name of the user's, then the cover under its own name. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoUploadTest {

    /**
     * Three bytes are written, so the file exists and is not empty.
     */
    private static File file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    @Test
    public void videoThenCoverAreUploadedWithTheServersTokens() throws IOException {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // The reply holds the short-video and cover upload tokens and a loopback upload URL.
        CannedServer server = new CannedServer().answer("Upload.getWangSuToken",
                "[{\"shortvideo_wsUploadToken\":\"st\",\"wsUploadToken\":\"ct\",\"wsUploadUrl\":\"http://127.0.0.1/up\"}]");
        UploadTask[] done = new UploadTask[1];

        new VideoUploader().start(new UploadTask(file("clip.mov"), file("cover.jpg")), new VideoUploadCallback() {
            @Override
            public void onSuccess(UploadTask task) {
                done[0] = task;
            }

            @Override
            public void onFailure() {
            }
        });

        // Waits until onSuccess has stored the task.
        CannedServer.until(() -> done[0] != null);
        assertTrue(server.asked.toString(), server.asked.toString().contains("service=Upload.getWangSuToken"));
        // The name starts with "android_1001_" and ends in .mp4, even though the source file is
        // clip.mov.
        assertTrue(done[0].getUrl(), done[0].getUrl().startsWith("android_1001_") && done[0].getUrl().endsWith(".mp4"));
        // After success, the task's token reads the cover's file name.
        assertEquals("cover.jpg", done[0].getToken());
    }

    @Test
    public void aTokenReplyWithoutInfoEndsInFailure() throws IOException {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // This time the token service gets no canned answer.
        new CannedServer();
        boolean[] failed = new boolean[1];

        // The cover is null; the test expects failure from the token reply alone.
        new VideoUploader().start(new UploadTask(file("clip.mov"), null), new VideoUploadCallback() {
            @Override
            public void onSuccess(UploadTask task) {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });

        // The wait ends only once onFailure has set the flag.
        CannedServer.until(() -> failed[0]);
        assertTrue(failed[0]);
    }
}
