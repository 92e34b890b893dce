/*
 * Empty class; an instance carries no data, only its type.
 */
package com.jalnorex.common.event;

public class AngelGiftSentEvent {
}
