package com.jalnorex.main.utils;

import android.media.MediaRecorder;

import java.io.File;

/**
 * One shared voice recorder (AAC in an MPEG-4 file) for the voice intro and the voice post.
 * Call setOutputFile and prepare before start; stop/reset leave the file, cancel deletes it.
 */
public class AudioRecorderEx {

    private static AudioRecorderEx instance;

    private MediaRecorder recorder;
    private String outputPath;
    private boolean started;

    public static synchronized AudioRecorderEx getInstance() {
        if (instance == null) {
            instance = new AudioRecorderEx();
        }
        return instance;
    }

    private AudioRecorderEx() {
    }

    public void setOutputFile(String path) {
        outputPath = path;
    }

    /**
     * Returns the file being (or last) recorded, or null when none was set.
     */
    public File getOutputFile() {
        return outputPath == null ? null : new File(outputPath);
    }

    public File getRecordFile() {
        return getOutputFile();
    }

    public void prepare() {
        releaseRecorder();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputPath);
            recorder.prepare();
        } catch (Exception e) {
            releaseRecorder();
        }
    }

    public void start() {
        if (recorder == null || started) {
            return;
        }
        try {
            recorder.start();
            started = true;
        } catch (Exception e) {
            releaseRecorder();
        }
    }

    public void startRecord() {
        start();
    }

    public void stop() {
        if (recorder != null && started) {
            try {
                recorder.stop();
            } catch (Exception ignored) {
                // stop right after start throws when no audio was written yet
            }
        }
        started = false;
    }

    public void stopRecord() {
        stop();
    }

    /**
     * Stops and frees the recorder; the recorded file stays.
     */
    public void reset() {
        stop();
        releaseRecorder();
    }

    public void release() {
        reset();
    }

    /**
     * Drops the recording: the file is deleted and forgotten.
     */
    public void cancel() {
        reset();
        File file = getOutputFile();
        if (file != null && file.exists()) {
            file.delete();
        }
        outputPath = null;
    }

    public void clearRecord() {
        cancel();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.reset();
                recorder.release();
            } catch (Exception ignored) {
            }
            recorder = null;
        }
        started = false;
    }
}
