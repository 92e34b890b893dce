package com.jalnorex.common.event;

/**
 * Posted after the daily sign-in task was done; carries no data.
 */
public class SignedInTodayEvent {
}
