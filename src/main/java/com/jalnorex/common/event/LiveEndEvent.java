package com.jalnorex.common.event;

/**
 * Posted when a live room has ended; carries no data.
 */
public class LiveEndEvent {
}
