package com.jalnorex.common.event;

/**
 * Asks the anchor's screen to end the live; carries no data.
 */
public class EndLiveEvent {
}
