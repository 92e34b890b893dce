// Stand-in for the Zego Express SDK constant ZegoVideoConfigPreset (RTC engine not available here).
package im.zego.zegoexpress.constants;

/** Presets named by output height; each carries its resolution and bitrate (kbps). */
public enum ZegoVideoConfigPreset {
    PRESET_360P(360, 640, 600);

    final int width;
    final int height;
    final int bitrate;

    ZegoVideoConfigPreset(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }
}
