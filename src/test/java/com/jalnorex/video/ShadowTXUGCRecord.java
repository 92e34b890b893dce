package com.jalnorex.video;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.ugc.PartInfo;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in, in the host only, for the device's recorder behind LiteAV's TXUGCRecord (a camera
 * and an encoder; robolectric.properties names this shadow, so the served class stays whole in
 * the app). A take starts, lasts as long as the host's clock runs, and on stop leaves its part and
 * the video file and reports the take complete, as the device's recorder does.
 */
@Implements(TXUGCRecord.class)
public class ShadowTXUGCRecord {
    @RealObject
    private TXUGCRecord recorder;
    private TXRecordCommon.ITXVideoRecordListener listener;
    private String videoPath;
    private String partsDir;
    private long startedAt;

    @Implementation
    protected void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected int startRecord(String videoPath, String partsDir, String coverPath) {
        if (this.videoPath != null) {
            return TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING;
        }
        this.videoPath = videoPath;
        this.partsDir = partsDir;
        startedAt = SystemClock.uptimeMillis();
        return TXRecordCommon.START_RECORD_OK;
    }

    @Implementation
    protected int stopRecord() {
        if (videoPath == null) {
            return -1;
        }
        PartInfo part = new PartInfo();
        part.setPath(write(new File(partsDir, startedAt + ".mp4")));
        part.setDuration(SystemClock.uptimeMillis() - startedAt);
        recorder.getPartsManager().addClipInfo(part);
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.retCode = TXRecordCommon.RECORD_RESULT_OK;
        result.videoPath = write(new File(videoPath));
        videoPath = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRecordComplete(result);
            }
        });
        return 0;
    }

    private static String write(File file) {
        file.getParentFile().mkdirs();
        try {
            new FileOutputStream(file).close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }
}
