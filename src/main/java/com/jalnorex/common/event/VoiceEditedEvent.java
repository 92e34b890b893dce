package com.jalnorex.common.event;

/**
 * Posted after the user saved a voice introduction; carries no data.
 */
public class VoiceEditedEvent {
}
