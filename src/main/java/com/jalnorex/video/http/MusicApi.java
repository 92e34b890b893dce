package com.jalnorex.video.http;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;

/**
 * Server calls of the short-video screens: music lists, comments, reports, shares and deletion.
 * Each request is tagged with its method name, which {@link #cancel(String)} takes.
 */
public class MusicApi {

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * Page p (from 1) of the most used music.
     */
    public static void getHotMusicList(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Music.getHotMusicList", "getHotMusicList")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("p", p)
                .execute(callback);
    }

    /**
     * Page p of the music the user collected.
     */
    public static void getCollectMusicList(int p, HttpCallback callback) {
        HttpClient.getInstance().get("Music.getCollectMusicList", "getCollectMusicList")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("p", p)
                .execute(callback);
    }

    /**
     * Page p of one music category.
     */
    public static void getMusicList(String classId, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Music.getMusicList", "getMusicList")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("classid", classId)
                .params("p", p)
                .execute(callback);
    }

    /**
     * Page p of a video's comments.
     */
    public static void getCommentList(String videoId, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Video.getComments", "getCommentList")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("videoid", videoId)
                .params("p", p)
                .execute(callback);
    }

    /**
     * Comments on a video. A reply names the comment it answers (commentId) and the reply it answers
     * (replyId); a top-level comment passes "0" for both.
     */
    public static void setComment(String toUid, String videoId, String content, String commentId, String replyId, HttpCallback callback) {
        HttpClient.getInstance().post("Video.setComment", "setComment")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("touid", toUid)
                .params("videoid", videoId)
                .params("content", content)
                .params("commentid", commentId)
                .params("parentid", replyId)
                .execute(callback);
    }

    public static void getReportList(HttpCallback callback) {
        HttpClient.getInstance().get("Video.getReportList", "getReportList")
                .execute(callback);
    }

    /**
     * Reports a video for the reason with the given id; content is the reason's text plus what the
     * user typed.
     */
    public static void videoReport(String videoId, String reportId, String content, HttpCallback callback) {
        HttpClient.getInstance().post("Video.videoReport", "videoReport")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("videoid", videoId)
                .params("type", reportId)
                .params("content", content)
                .execute(callback);
    }

    /**
     * Counts one share of a video; the answer holds the new count.
     */
    public static void addVideoShare(String videoId, HttpCallback callback) {
        HttpClient.getInstance().post("Video.addVideoShare", "addVideoShare")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("videoid", videoId)
                .execute(callback);
    }

    /**
     * Deletes one of the user's own videos.
     */
    public static void deleteVideo(String videoId, HttpCallback callback) {
        HttpClient.getInstance().post("Video.deleteVideo", "deleteVideo")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("videoid", videoId)
                .execute(callback);
    }
}
