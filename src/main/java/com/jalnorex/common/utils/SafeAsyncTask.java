/*
 * executeSafely runs the task on AsyncTask's shared thread pool so tasks can run in parallel,
 * falling back to plain execute if executeOnExecutor throws.
 */
package com.jalnorex.common.utils;

import android.os.AsyncTask;

public abstract class SafeAsyncTask<Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {
    public final AsyncTask<Params, Progress, Result> executeSafely(Params... params)
    {
        try {
            return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } catch (Exception e) {
            return execute(params);
        }
    }

}
