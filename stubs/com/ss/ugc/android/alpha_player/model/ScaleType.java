// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player), a video renderer not served here:
// how a video is fitted into its view.
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType {
    ScaleToFill,
    ScaleAspectFitCenter,
    ScaleAspectFill
}
