/*
 * Holds one comment and moves it across a Parcel, so a reply target can be passed between screens.
 * The Parcel constructor reads fields in the same order writeToParcel writes them, and the
 * accessors only store and return values.
 */
package com.jalnorex.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnorex.common.bean.UserBean;

/**
 * One comment under a video: who wrote it, what it says, and (for replies) the comment it answers.
 * Parcelable so that a reply's target can travel in a dialog's arguments.
 */
public class VideoCommentBean implements Parcelable {
    private String id;
    private String uid;
    private String videoId;
    private String content;
    /**
     * Id of the top-level comment this one belongs to ("0" for a top-level comment).
     */
    private String commentId;
    private String addTime;
    private UserBean userBean;

    public VideoCommentBean() {
    }

    /**
     * Reads six Strings, then the author, matching the write order exactly; a mismatch would put
     * values into the wrong fields.
     */
    protected VideoCommentBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        videoId = in.readString();
        content = in.readString();
        commentId = in.readString();
        addTime = in.readString();
        userBean = in.readParcelable(UserBean.class.getClassLoader());
    }

    /**
     * Keep this order identical to the Parcel constructor when fields change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(videoId);
        dest.writeString(content);
        dest.writeString(commentId);
        dest.writeString(addTime);
        // A null author is written as null and read back as null, so comments without a user still
        // parcel.
        dest.writeParcelable(userBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild comments from a Parcel.
     */
    public static final Creator<VideoCommentBean> CREATOR = new Creator<VideoCommentBean>() {
        @Override
        public VideoCommentBean createFromParcel(Parcel in) {
            return new VideoCommentBean(in);
        }

        @Override
        public VideoCommentBean[] newArray(int size) {
            return new VideoCommentBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
