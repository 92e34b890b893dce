package com.jalnorex.common.event;

/**
 * Posted when the live room the user is in closes; carries no data.
 */
public class LiveCloseEvent {
}
