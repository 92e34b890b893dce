/*
 * Groups a VOD player, its play URL and the view it renders into, as public fields with no
 * behavior.
 */
package com.jalnorex.video.player;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayerHolder {
    public TXVodPlayer vodPlayer;
    public String playUrl;
    public TXCloudVideoView videoView;
}
