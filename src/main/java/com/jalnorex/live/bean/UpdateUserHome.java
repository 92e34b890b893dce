/*
 * Empty class with no fields; an instance carries no data, only its type.
 */
package com.jalnorex.live.bean;

public class UpdateUserHome {
    public UpdateUserHome() {
    }
}
