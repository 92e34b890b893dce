/*
 * Plain data holder for one background music track: text fields for id, title, author, image
 * address and file address, plus a length and a collected flag. Each field has its own getter and
 * setter, which store and return values as given, with no checks or conversion.
 */
package com.jalnorex.video.bean;

/**
 * One background music track of the music lists.
 */
public class MusicBean {
    /**
     * The id is a String, so compare two tracks' ids with equals, not ==.
     */
    private String id;
    private String title;
    private String author;
    private String imgUrl;
    private String fileUrl;
    /**
     * Length in milliseconds.
     */
    private long duration;
    /**
     * 1 when the user has collected it.
     */
    private int collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Returns the raw int as set; nothing here limits it to 0 or 1.
     */
    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
