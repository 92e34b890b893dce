/*
 * A Handler that holds its client through a weak reference, so queued messages do not keep the
 * client reachable. Subclasses override onMessage, which runs only while the client has not been
 * collected.
 */
package com.jalnorex.common.utils;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {

    public final WeakReference<T> ref;

    /**
     * Handler's no-arg constructor binds to the calling thread's Looper, so this must be created
     * on a thread that has one.
     */
    public WeakHandler(T client) {
        ref = new WeakReference<>(client);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Once the client has been collected, get() returns null and incoming messages are dropped
        // without reaching onMessage.
        if (ref != null && ref.get() != null)
            onMessage(msg);
    }

    public void onMessage(Message msg) {

    }
}
