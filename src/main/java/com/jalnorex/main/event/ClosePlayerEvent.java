/*
 * Empty event class; it declares no fields or methods.
 */
package com.jalnorex.main.event;

public class ClosePlayerEvent {
}
