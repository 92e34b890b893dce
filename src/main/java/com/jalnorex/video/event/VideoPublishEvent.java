package com.jalnorex.video.event;

/**
 * Posted when a video has been published; tells the main screen whether to go back to home.
 */
public class VideoPublishEvent {
    private final boolean backHome;

    public VideoPublishEvent(boolean backHome) {
        this.backHome = backHome;
    }

    public boolean isBackHome() {
        return backHome;
    }
}
