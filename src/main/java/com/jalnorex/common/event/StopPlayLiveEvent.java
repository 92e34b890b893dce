package com.jalnorex.common.event;

/**
 * Asks list previews to stop playing live streams; carries no data.
 */
public class StopPlayLiveEvent {
}
