/*
 * Declares onDetach, the hook BasePresenter2.detach calls before it clears its view.
 */
package com.jalnorex.common.base;

public interface Detachable<T> {
    void onDetach();
}
