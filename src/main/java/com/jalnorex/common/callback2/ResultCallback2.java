package com.jalnorex.common.callback2;

/**
 * One result handed back once. Producers call onResult; a receiver overrides whichever of
 * onResult, onSuccess or callback it names (onResult passes to onSuccess, onSuccess to callback).
 */
public interface ResultCallback2<T> {
    default void onResult(T result) {
        onSuccess(result);
    }

    default void onSuccess(T result) {
        callback(result);
    }

    default void callback(T result) {
    }

    default void onFinish() {
    }
}
