package com.jalnorex.common.event;

/**
 * Posted when the user leaves the home screen; carries no data.
 */
public class LeaveHomeEvent {
}
