package com.jalnorex.common.event;

/**
 * Posted when the MQTT session learns the user is not live; carries no data.
 */
public class NotLiveEvent {
}
