/*
 * Holds one timed lyric line. The start time and text are fixed when it is built, while the end
 * time, list index and playback progress are filled in later by the player. Setting the end time
 * also derives the line's duration.
 */
package com.jalnorex.live.music;

public class LyricLine {

    private long startTime;
    private long endTime;
    private String text;
    private int index;
    /**
     * Fraction of the line already elapsed, from 0 to 1, written by the player on each lookup.
     */
    private float progress;
    private float duration;

    public LyricLine(long startTime, String text) {
        this.startTime = startTime;
        this.text = text;
    }
    public float getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public float getProgress() {
        return progress;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // Duration is end minus start, e.g. start 2000 and end 5000 give 3000. It stays 0 until
        // this is called.
        duration = endTime - startTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
