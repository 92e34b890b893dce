package com.jalnorex.common.event;

/**
 * Posted after a profile field was updated; carries no data.
 */
public class UpdateFieldEvent {
}
