/*
 * Extends HttpCallback with one MusicItem slot, so code holding the callback can attach an item
 * and read it back later.
 */
package com.jalnorex.live.api;

import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.live.music.MusicItem;

public abstract class MusicCallback extends HttpCallback {

    private MusicItem currentMusic;

    public MusicItem getCurrentMusic() {
        return currentMusic;
    }

    public void setCurrentMusic(MusicItem currentMusic) {
        this.currentMusic = currentMusic;
    }

}
