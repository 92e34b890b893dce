/*
 * Callback reporting a toggle's direction, true when it is up.
 */
package com.jalnorex.main.interfaces;

public interface OnToggleListener{
    void onToggle(boolean isUp);
}
