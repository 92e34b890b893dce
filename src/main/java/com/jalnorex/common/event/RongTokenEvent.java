package com.jalnorex.common.event;

/**
 * Posted when the IM token should be refreshed; carries no data.
 */
public class RongTokenEvent {
}
