/*
 * Checks how PropFileHelper maps a sticker icon resource to its archive name, download URL and
 * unpacked bundle file, and that entries without a sticker map to null.
 */
package com.faceunity.nama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.faceunity.nama.helper.PropFileHelper;
import com.jalnorex.common.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Beauty stickers: where a sticker is fetched from and what it unpacks to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PropFileHelperTest {

    @Test
    public void stickerIsFetchedBesideTheStickerArchiveAndUnpacksToABundle() {
        int fox = R.mipmap.icon_fu_fox;
        // The directory of stickerZipUrl, up to and including its last '/', which the sticker
        // archive URL is expected to share.
        String base = AppConstants.stickerZipUrl.substring(0, AppConstants.stickerZipUrl.lastIndexOf('/') + 1);
        assertEquals("fox.zip", PropFileHelper.getDownloadFileName(fox));
        assertEquals(base + "fox.zip", PropFileHelper.getDownloadUrl(fox));
        assertEquals("fox.bundle", PropFileHelper.getPropFileName(fox));
    }

    @Test
    public void noStickerEntryHasNoFile() {
        assertNull(PropFileHelper.getPropFileName(R.mipmap.icon_control_delete_all));
        // -1 matches no resource.
        assertNull(PropFileHelper.getDownloadUrl(-1));
    }
}
