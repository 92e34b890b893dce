package com.jalnorex.common.event;

/**
 * Marker event; receivers react to the event type alone.
 */
public class EventMarkerU {
}
