package com.jalnorex.common.event;

/**
 * Posted when the user enters a live room; carries no data.
 */
public class LiveEnterEvent {
}
