/*
 * Single callback for showing a text message; the base activity, dialog fragment and custom view
 * here implement it with an empty body.
 */
package com.jalnorex.common.base;

public interface MessageView {
    void showMessage(String msg);
}
