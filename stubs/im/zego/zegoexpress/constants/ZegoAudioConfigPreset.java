// Stand-in for the Zego Express SDK constant ZegoAudioConfigPreset (RTC engine not available here).
package im.zego.zegoexpress.constants;

public enum ZegoAudioConfigPreset {
    HIGH_QUALITY
}
