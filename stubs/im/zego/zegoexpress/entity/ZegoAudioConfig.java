// Stand-in for the Zego Express SDK entity ZegoAudioConfig (RTC engine not available here).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;

public class ZegoAudioConfig {
    public ZegoAudioConfigPreset preset;

    public ZegoAudioConfig(ZegoAudioConfigPreset preset) {
        this.preset = preset;
    }
}
