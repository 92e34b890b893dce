/*
 * Runs on the manager's handler after a read failure and passes null to any given callback.
 */
package com.jalnorex.common.utils;

class CityLoadFailure implements Runnable {
    final CityLoadTask task;

    CityLoadFailure(CityLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onResult(null);
        }
    }
}
