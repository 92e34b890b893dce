package com.jalnorex.common.event;

/**
 * Posted after the user saved labels or a voice introduction; carries no data.
 */
public class ProfileEditedEvent {
}
