package com.jalnorex.video.event;

/**
 * Posted when a video was shared; carries the video's new share count.
 */
public class VideoShareEvent {
    private final String videoId;
    private final String shareNum;

    public VideoShareEvent(String videoId, String shareNum) {
        this.videoId = videoId;
        this.shareNum = shareNum;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getShareNum() {
        return shareNum;
    }
}
