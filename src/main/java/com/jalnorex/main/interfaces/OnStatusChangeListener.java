/*
 * Callback reporting whether a status switched to online or offline.
 */
package com.jalnorex.main.interfaces;

public interface OnStatusChangeListener {
    void onStatusChanged(boolean isOnline);
}
