package com.jalnorex.common.event;

/**
 * Posted by the share helper when a share finished: it is a ShareEvent, so the room hears it.
 */
public class ShareSucceededEvent extends ShareEvent {
}
