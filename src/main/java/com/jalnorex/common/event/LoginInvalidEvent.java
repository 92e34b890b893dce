package com.jalnorex.common.event;

/**
 * Posted when the server reports the login token invalid; carries no data.
 */
public class LoginInvalidEvent {
}
