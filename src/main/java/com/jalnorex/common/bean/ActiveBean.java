/*
 * Holds one user post and carries it between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The author travels inside the post as a nested ActiveUserBean
 * parcelable.
 */
package com.jalnorex.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A post (dynamic) of a user: text, type (text, images, video or voice) with its media, time,
 * comment count and the author.
 */
public class ActiveBean implements Parcelable {
    private String id;
    private String uid;
    private String text;
    /**
     * Kind of post as an int code, 0 when never set; the bean does not check that the media fields
     * agree with it.
     */
    private int activeType;
    private String addtime;
    /**
     * Image addresses as strings; a null list survives a parcel round trip as null, not as an
     * empty list.
     */
    private List<String> imageList;
    private String videoImage;
    private String videoUrl;
    private String voiceUrl;
    private int voiceDuration;
    private int commentNum;
    private ActiveUserBean userBean;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public ActiveUserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(ActiveUserBean userBean) {
        this.userBean = userBean;
    }

    public ActiveBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: eleven fields, then the author. Moving or
     * adding a field on one side only shifts every later read and corrupts the rebuilt post.
     */
    protected ActiveBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        text = in.readString();
        activeType = in.readInt();
        addtime = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so an absent
        // image list stays absent.
        imageList = in.createStringArrayList();
        videoImage = in.readString();
        videoUrl = in.readString();
        voiceUrl = in.readString();
        voiceDuration = in.readInt();
        commentNum = in.readInt();
        // The class loader of ActiveUserBean lets the parcel resolve the app's own class by the
        // name stored with the author.
        userBean = in.readParcelable(ActiveUserBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(text);
        dest.writeInt(activeType);
        dest.writeString(addtime);
        dest.writeStringList(imageList);
        dest.writeString(videoImage);
        dest.writeString(videoUrl);
        dest.writeString(voiceUrl);
        dest.writeInt(voiceDuration);
        dest.writeInt(commentNum);
        // flags are passed through, so the nested author is written under the same rules as this
        // post.
        dest.writeParcelable(userBean, flags);
    }

    @Override
    public int describeContents() {
        // 0 tells the framework the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable; readers such as Intent extras and typed lists use it to rebuild
     * posts and to size arrays of them.
     */
    public static final Creator<ActiveBean> CREATOR = new Creator<ActiveBean>() {
        @Override
        public ActiveBean createFromParcel(Parcel in) {
            return new ActiveBean(in);
        }

        @Override
        public ActiveBean[] newArray(int size) {
            return new ActiveBean[size];
        }
    };
}
