// Stand-in for the Zego Express SDK constant ZegoScenario (RTC engine not available here).
package im.zego.zegoexpress.constants;

/** Engine scenario passed to createEngine (the app picks one in its live settings). */
public enum ZegoScenario {
    GENERAL, LIVE
}
