/*
 * Plain holder for one entry of the video picker: type, file, name, length and a tick flag.
 * Everything beyond the type is filled by setters after construction.
 */
package com.jalnorex.common.bean;

import java.io.File;

/**
 * A video of the device offered for picking; type 0 is the camera entry, 1 a file.
 */
public class ChooseVideoBean {
    /**
     * The only constructor, so videoFile, videoName and durationString start null, duration 0 and
     * checked false until set.
     */
    public ChooseVideoBean(int type) {
        this.type = type;
    }

    private int type;
    private File videoFile;
    private String videoName;
    /**
     * Stored apart from durationString: setting one leaves the other untouched, so whoever fills
     * the bean must set both.
     */
    private long duration;
    private String durationString;
    private boolean checked;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDurationString() {
        return durationString;
    }

    public void setDurationString(String durationString) {
        this.durationString = durationString;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
