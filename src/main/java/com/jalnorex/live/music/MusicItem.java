/*
 * Holds one music entry. fastjson maps the JSON keys audio_name, artist_name and audio_id onto its
 * properties through the annotated getters and setters.
 */
package com.jalnorex.live.music;

import com.alibaba.fastjson.annotation.JSONField;

public class MusicItem {

    private String audioName;
    private String artistName;
    private String audioId;
    /**
     * Download progress from 0 to 100 as used by LiveMusicAdapter: 0 means not downloaded, 100
     * means ready to play, and values in between mean a download is running. It has no JSON key
     * mapping here.
     */
    private int progress;


    @JSONField(name = "artist_name")
    public String getArtistName() {
        return artistName;
    }

    @JSONField(name = "audio_id")
    public String getAudioId() {
        return audioId;
    }

    @JSONField(name = "audio_name")
    public String getAudioName() {
        return audioName;
    }

    public int getProgress() {
        return progress;
    }

    @JSONField(name = "artist_name")
    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    @JSONField(name = "audio_id")
    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    @JSONField(name = "audio_name")
    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
