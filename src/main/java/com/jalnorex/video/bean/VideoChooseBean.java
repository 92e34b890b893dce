/*
 * Plain holder for one local video offered for choosing: its path, content Uri, name, length and
 * the length's display text, each set and read independently.
 */
package com.jalnorex.video.bean;

import android.net.Uri;

/**
 * One local video offered for choosing: where it is, its name and its length.
 */
public class VideoChooseBean {
    /**
     * Path and Uri are separate fields; setting one does not fill the other.
     */
    private String videoPath;
    private Uri uri;
    private String videoName;
    /**
     * The raw length and durationString are not kept in step: setting one leaves the other
     * unchanged.
     */
    private long duration;
    /**
     * The length as shown, e.g. "00:15".
     */
    private String durationString;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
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
}
