// Stand-in for the Zego Express SDK entity ZegoVideoConfig (RTC engine not available here).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

/** Encoder settings: starts from a preset, then the resolution and bitrate can be overridden. */
public class ZegoVideoConfig {
    public int encodeWidth;
    public int encodeHeight;
    public int bitrate;

    public ZegoVideoConfig(ZegoVideoConfigPreset preset) {
        encodeWidth = preset.getWidth();
        encodeHeight = preset.getHeight();
        bitrate = preset.getBitrate();
    }

    public void setEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
