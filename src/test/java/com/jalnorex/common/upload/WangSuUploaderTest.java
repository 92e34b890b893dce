/*
 * Runs WangSuUploader batches against a CannedServer and waits for the completion callback. The
 * first test puts a missing file before a real three-byte one. It expects the batch to report
 * failure while the second file is still marked successful and copied into the files directory.
 * The second test registers no token answer and expects the batch to end as failed.
 */
package com.jalnorex.common.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.main.CannedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A batch upload: a file that fails to go up does not keep the next file from going up, and the batch reports the failure. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WangSuUploaderTest {

    @Test
    public void theFileAfterAFailedOneIsStillUploaded() throws IOException {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // The canned token reply gives an upload token and an upload URL on the local host.
        new CannedServer().answer("Upload.getWangSuToken", "[{\"wsUploadToken\":\"ct\",\"wsUploadUrl\":\"http://127.0.0.1/up\"}]");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File next = new File(dir, "next.mp4");
        try (FileOutputStream out = new FileOutputStream(next)) {
            out.write(new byte[]{1, 2, 3});
        }
        List<UploadBean> beans = new ArrayList<>();
        // gone.mp4 is never created, so the first upload fails; the second bean checks that the
        // batch carries on past it.
        beans.add(new UploadBean(new File(dir, "gone.mp4"), 1));
        beans.add(new UploadBean(next, 1));
        // A boxed Boolean stays null until the callback runs, so null means the batch is still
        // going.
        Boolean[] finished = new Boolean[1];

        new WangSuUploader(RuntimeEnvironment.getApplication()).upload(beans, false, (list, allSuccess) -> finished[0] = allSuccess);

        // The upload runs asynchronously, so the test polls until the callback has filled in the
        // flag.
        CannedServer.until(() -> finished[0] != null);
        assertEquals(Boolean.FALSE, finished[0]);
        assertFalse(beans.get(0).isSuccess());
        assertTrue(beans.get(1).isSuccess());
        // The uploaded file is expected under wcs-upload in the files directory, keeping its own
        // name.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "wcs-upload/next.mp4").isFile());
    }

    @Test
    public void aTokenReplyWithoutInfoEndsTheBatchAsFailed() throws IOException {
        CommonAppConfig.getInstance().saveLogin("1001", "tk1", true);
        // No Upload.getWangSuToken answer is registered here, so the token reply carries no info
        // for the uploader to use.
        new CannedServer();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        List<UploadBean> beans = new ArrayList<>();
        beans.add(new UploadBean(photo, 1));
        Boolean[] finished = new Boolean[1];

        new WangSuUploader(RuntimeEnvironment.getApplication()).upload(beans, false, (list, allSuccess) -> finished[0] = allSuccess);

        CannedServer.until(() -> finished[0] != null);
        assertEquals(Boolean.FALSE, finished[0]);
    }
}
