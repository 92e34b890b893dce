/*
 * Holds one listed video and moves it across a Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, since a Parcel holds no field names. Getters and
 * setters only store and return values.
 */
package com.jalnorex.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnorex.common.bean.UserBean;

/**
 * One short video as the server lists it, with its author and counters. Parcelable so that the
 * share dialog can take it in its arguments.
 */
public class VideoBean implements Parcelable {
    private String id;
    private String uid;
    private String title;
    /**
     * Cover image; {@link #thumbs} is its small copy (the server's "thumb_s").
     */
    private String thumb;
    private String thumbs;
    /**
     * Play address; {@link #hrefW} is the copy with a watermark, used for sharing.
     */
    private String href;
    private String hrefW;
    /**
     * The counters are kept as Strings, exactly as set, so they can be shown without formatting;
     * any arithmetic on them needs parsing first.
     */
    private String viewNum;
    private String commentNum;
    private String likeNum;
    private String shareNum;
    /**
     * The video's tag as the server sends it; saving the video uses it as the download's tag.
     */
    private String tag;
    /**
     * 1 when the viewer likes the video / follows its author.
     */
    private int like;
    private int attent;
    private UserBean userBean;
    /**
     * Play address of the video after this one in the list being shown, for preloading.
     */
    private String videoUrlNext;

    /**
     * Leaves every String and the user null and both flags 0 until setters fill them.
     */
    public VideoBean() {
    }

    /**
     * Reads sixteen values in the same order writeToParcel writes them: twelve Strings, the two
     * ints, the user, then the next address. A field added to one method but not the other at the
     * same position shifts every later read onto the wrong value.
     */
    protected VideoBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        title = in.readString();
        thumb = in.readString();
        thumbs = in.readString();
        href = in.readString();
        hrefW = in.readString();
        viewNum = in.readString();
        commentNum = in.readString();
        likeNum = in.readString();
        shareNum = in.readString();
        tag = in.readString();
        like = in.readInt();
        attent = in.readInt();
        // UserBean's class loader is passed so the nested Parcelable can be rebuilt.
        userBean = in.readParcelable(UserBean.class.getClassLoader());
        videoUrlNext = in.readString();
    }

    /**
     * Writes in the order the Parcel constructor reads; keep both lists in step when adding or
     * removing a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(thumbs);
        dest.writeString(href);
        dest.writeString(hrefW);
        dest.writeString(viewNum);
        dest.writeString(commentNum);
        dest.writeString(likeNum);
        dest.writeString(shareNum);
        dest.writeString(tag);
        dest.writeInt(like);
        dest.writeInt(attent);
        // Parcel's writeParcelable accepts a null user, and the matching readParcelable then
        // returns null, so a video without an author survives the round trip.
        dest.writeParcelable(userBean, flags);
        dest.writeString(videoUrlNext);
    }

    /**
     * 0 because the bean carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory through the static field named CREATOR when unparcelling;
     * renaming it breaks reading VideoBeans back from arguments.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            // Only allocates the array; its elements stay null.
            return new VideoBean[size];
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getHrefW() {
        return hrefW;
    }

    public void setHrefW(String hrefW) {
        this.hrefW = hrefW;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getAttent() {
        return attent;
    }

    public void setAttent(int attent) {
        this.attent = attent;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public String getVideoUrlNext() {
        return videoUrlNext;
    }

    public void setVideoUrlNext(String videoUrlNext) {
        this.videoUrlNext = videoUrlNext;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
