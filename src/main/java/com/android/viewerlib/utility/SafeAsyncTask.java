/*
 * Gives subclasses a safeExecute entry point that runs the task on AsyncTask's shared thread pool.
 * If the pool rejects the submission, it logs the rejection and cancels the task instead of
 * letting the exception escape.
 */
package com.android.viewerlib.utility;

import android.os.AsyncTask;

import java.util.concurrent.RejectedExecutionException;

/**
 * AsyncTask that runs on the thread-pool executor and does not throw when the pool refuses the
 * task (the task is then cancelled instead).
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @SafeVarargs
    public final void safeExecute(Params... params) {
        try {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } catch (RejectedExecutionException e) {
            RWViewerLog.d("SafeAsyncTask", "rejected: " + e.getMessage());
            // Cancelling marks the task, so isCancelled reports true to callers that check it
            // after a rejected start.
            cancel(true);
        }
    }
}
