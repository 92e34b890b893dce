// Stand-in for the Zego Express SDK entity ZegoCanvas (RTC engine not available here).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

/** The view a stream is drawn into (TextureView, SurfaceView or null for audio only). */
public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FIT;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
