package com.jalnorex.common.lifecycle;

/**
 * Activity lifecycle events passed on to the views and holders that live inside an AbsActivity.
 */
public interface LifeCycle {
    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
