/*
 * Declares no fields or methods, so only its class tells it apart.
 */
package com.jalnorex.live.event;

public class NullHolder {
}
