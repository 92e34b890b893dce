/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.jalnorex.main.bean;

public class LoginEvent {
}
