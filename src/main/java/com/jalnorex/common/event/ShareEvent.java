package com.jalnorex.common.event;

/**
 * Posted when a share finished; carries no data.
 */
public class ShareEvent {
}
