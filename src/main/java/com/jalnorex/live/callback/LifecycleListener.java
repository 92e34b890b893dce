/*
 * Declares paired start and stop callbacks for an implementer to handle.
 */
package com.jalnorex.live.callback;

public interface LifecycleListener {

    void onStart();

    void onStop();

}
