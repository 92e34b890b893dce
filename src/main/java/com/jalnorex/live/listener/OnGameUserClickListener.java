package com.jalnorex.live.listener;

/**
 * A player's avatar was tapped in a game panel; the room opens that user's card.
 */
public interface OnGameUserClickListener {
    void onUserClick(String uid);
}
