package com.jalnorex.video.event;

/**
 * Posted when a comment was added to a video; carries the video's new comment count.
 */
public class CommentEvent {
    private final String videoId;
    private final String commentNum;

    public CommentEvent(String videoId, String commentNum) {
        this.videoId = videoId;
        this.commentNum = commentNum;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCommentNum() {
        return commentNum;
    }
}
