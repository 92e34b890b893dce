package com.jalnorex.common.event;

/**
 * Posted when the IM token is missing and must be fetched again; carries no data.
 */
public class CloudTokenMissingEvent {
}
