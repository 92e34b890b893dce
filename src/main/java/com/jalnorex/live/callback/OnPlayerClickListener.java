package com.jalnorex.live.callback;

/**
 * A player's avatar was tapped in the roulette panel; the room opens that user's card.
 */
public interface OnPlayerClickListener {
    void onPlayerClick(String uid);
}
