/*
 * Callback contract for a music list: item actions and clicks carry the adapter and position,
 * alongside play and dismiss notifications.
 */
package com.jalnorex.video.callback;

import com.jalnorex.video.adapter.MusicAdapter;
import com.jalnorex.video.bean.MusicBean;

public interface MusicListener {
    void onMusicAction(MusicAdapter adapter, int action, int position);

    void onMusicItemClick(MusicAdapter adapter, MusicBean musicBean, int position);

    void onMusicPlay(MusicBean musicBean);

    void onDismiss();
}
