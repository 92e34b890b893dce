package com.jalnorex.common.lifecycle;

/**
 * Passes its lifecycle events to the registered listeners.
 */
public interface LifeCycleHost {
    void addLifeCycleListener(LifeCycle listener);

    void removeLifeCycleListener(LifeCycle listener);
}
