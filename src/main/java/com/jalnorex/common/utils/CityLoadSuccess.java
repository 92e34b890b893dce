/*
 * Runs on the manager's handler after parsing and hands the callback the manager's shared province
 * list itself.
 */
package com.jalnorex.common.utils;

class CityLoadSuccess implements Runnable {

    final CityLoadTask task;

    CityLoadSuccess(CityLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onResult(task.manager.provinces);
        }
    }
}
