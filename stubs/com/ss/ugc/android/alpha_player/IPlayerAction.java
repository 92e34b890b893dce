// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player), a video renderer not served here:
// what the player tells its host while an animation plays.
package com.ss.ugc.android.alpha_player;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public interface IPlayerAction {
    void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType);

    void startAction();

    void endAction();
}
