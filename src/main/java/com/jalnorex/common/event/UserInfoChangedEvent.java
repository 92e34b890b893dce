package com.jalnorex.common.event;

/**
 * Posted after the own user info changed; carries no data.
 */
public class UserInfoChangedEvent {
}
