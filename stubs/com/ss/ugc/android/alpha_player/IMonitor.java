// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player), a video renderer not served here:
// the player's report of each play attempt.
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    void monitor(boolean result, String playType, int what, int extra, String errorInfo);
}
