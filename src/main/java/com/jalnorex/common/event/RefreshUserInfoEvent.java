package com.jalnorex.common.event;

/**
 * Asks screens showing the own profile to reload it; carries no data.
 */
public class RefreshUserInfoEvent {
}
